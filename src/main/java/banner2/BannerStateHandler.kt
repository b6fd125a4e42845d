package banner2

/** Forwards the banner's state changes to its container. */
internal class BannerStateHandler constructor(val banner : BaseBanner) : (Int) -> Unit {

    override fun invoke(state: Int) {

        // Only loading and ready are forwarded; initialized and destroyed codes are ignored.
        when(state) {

            1 -> { // loading
                banner.container.onBannerLoading()
            }

            2 -> { // ready
                banner.container.onBannerReady()
            }
        }
    }
}
