package banner3

import app.logging.LogRedirector

/**
 * Logger for the banner module.
 */
internal object BannerModule : LogRedirector("EasyBanner", "com.lorrafen.ads.banner")
