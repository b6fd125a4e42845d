package interstitiallogging

import app.logging.LogRedirector

/** Logger of the interstitial format. */
internal object InterstitialLog : LogRedirector("EasyInterstitial", "com.lorrafen.ads.interstitial")
