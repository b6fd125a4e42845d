package app.banner.dalvavel

import app.banner2.BannerAd
import app.banner2.BannerHostImpl
import dalvavel.DalvaVelListener

/**
 * Banner post-bidder that reports to a banner host until unregistered.
 */
interface BannerDalvaVelListener : DalvaVelListener<BannerDalvaVelParams, BannerAd> {

    /**
     * Sets listener that will be notified in case of an event taking place.
     */
    fun setListener(listener: BannerHostImpl)

    /**
     * Unregisters any listeners.
     */
    fun unregister()
}
