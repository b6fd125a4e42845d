package interstitial

/** Hooks of the interstitial controller; made by AdsSetup for it. The interstitial is issue 10 (see the README). */
internal class InterstitialCallbacks
