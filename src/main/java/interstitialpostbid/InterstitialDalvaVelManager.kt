package interstitialpostbid


/** The interstitial's post-bid auction. The format is issue 10 (see the README): AdsSetup makes it for the format's controller. */
internal class InterstitialDalvaVelManager(
    val di: InterstitialDalvaVelDi,
    val config: ads.config2.DalvaVelConfig,
)
