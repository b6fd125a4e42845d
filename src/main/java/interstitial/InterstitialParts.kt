package interstitial

/** The interstitial's states for the game (AdStateController maps the ad unit's states), as AdsSetup makes them. */
internal typealias InterstitialCallbacks = ads.control.AdStateController
