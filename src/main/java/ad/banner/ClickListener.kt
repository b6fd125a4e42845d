package ad.banner

/** Told when a banner is shown (an impression) and when it is clicked. */
interface ClickListener {
    fun onClick()
    fun onImpression()

    /** The banner's state 1, shown: an impression. */
    fun onBannerLoading() = onImpression()

    /** The banner's state 2, clicked. */
    fun onBannerReady() = onClick()
}

/** The click and impression listener, under the name that the banners hold it by. */
typealias ClickHandler = ClickListener
