package ads.interstitial

// Forwards RenmeVan interstitial callbacks to the controller as state codes.
class InterstitialEventRelay(
    val target: RenmeVanInterstitialController
) : InterstitialAdBase() {
    /**
     * Click maps to 3, dismissal to 4, impression to 2; load callbacks keep the base class's empty
     * bodies.
     */
    override fun onInterstitialClick() {
        target.tryChangeState(3)
    }

    override fun onInterstitialDismissed() {
        target.tryChangeState(4)
    }

    override fun onInterstitialImpression() {
        target.tryChangeState(2)
    }
}
