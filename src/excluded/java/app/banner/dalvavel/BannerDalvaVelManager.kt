package app.banner.dalvavel

import app.auction.AuctionRunner
import app.banner2.BannerHostImpl
import app.impression.ImpressionId
import dalvavel.DalvaVelManager

/**
 * Post-bid manager for banners. It takes the concrete banner host as its listener.
 */
interface BannerDalvaVelManager : DalvaVelManager {

    /**
     * Sets listener that will be notified in case of an event taking place.
     */
    fun setListener(listener: BannerHostImpl)

    /**
     * Creates new bid based on provided parameters.
     */
    fun createBid(impressionId: ImpressionId, placement: String, floorPrice: Double?): AuctionRunner<*>

    /**
     * Unregisters any listeners.
     */
    fun unregister()
}
