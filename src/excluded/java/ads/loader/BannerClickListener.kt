package ads.loader

import io.bidmachine.banner.BannerView
import io.bidmachine.banner.SimpleBannerListener

/**
 * Forwards banner clicks to [BidMachineBannerAd].
 */
internal class BannerClickListener(
    private val target: BidMachineBannerAd
) : SimpleBannerListener() {

    /**
     * Invoked by the BidMachine SDK when the banner is clicked.
     */
    override fun onAdClicked(ad: BannerView) {
        // 2 is the click state.
        target.setState(2)
    }
}
