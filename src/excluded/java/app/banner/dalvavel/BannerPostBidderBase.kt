/*
 * Base for banner post-bidders. It fixes the ad type to BANNER for the shared post-bidder logic
 * and keeps the banner host given through setListener.
 */
package app.banner.dalvavel

import adprovider.AdProvider
import app.ads.manager.AdType
import app.banner2.BannerAd
import app.banner2.BannerHost
import app.banner2.BannerHostImpl
import calendar.Clock
import dalvavel.PostBidderBase

internal abstract class BannerPostBidderBase<AdUnitT : Any, ProviderT : AdProvider<AdUnitT>>(
    provider: ProviderT,
    calendar: Clock
) : PostBidderBase<BannerDalvaVelParams, BannerAd, AdUnitT, ProviderT>(
    AdType.BANNER,
    provider,
    calendar
), BannerDalvaVelListener {

    /**
     * Null until setListener is called and again after unregister, so subclasses must handle the
     * null case.
     */
    protected var listener: BannerHost? = null

    override fun setListener(listener: BannerHostImpl) {
        this.listener = listener
    }

    override fun unregister() {
        listener = null
    }
}
