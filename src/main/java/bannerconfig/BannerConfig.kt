package bannerconfig

/** The banner's settings, under the name that the banner height provider reads them by. */
typealias BannerConfig = ads.banner.config.BannerConfig
