package interstitiallog

/** The interstitial\'s common components, under the name that AdsSetup makes them by. */
internal typealias InterstitialLogger = app.ads.components.AdsComponentsImpl
