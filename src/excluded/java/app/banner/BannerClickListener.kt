/*
 * Forwards banner clicks to the owning BannerAd as a transition to state 2.
 */
package app.banner

import io.bidmachine.banner.BannerView
import io.bidmachine.banner.SimpleBannerListener

internal class BannerClickListener(
    private val owner: BannerAd
) : SimpleBannerListener() {

    override fun onAdClicked(ad: BannerView) {
        owner.transitionTo(2)
    }

}
