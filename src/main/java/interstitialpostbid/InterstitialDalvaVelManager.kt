package interstitialpostbid

import ads.config2.DalvaVelConfig
import ads.control.AdUnit
import ads.dalvavel.DalvaVelAdLoader
import ads.dalvavel.auction
import android.app.Activity
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import interstitial.InterstitialDalvaVelParams

/**
 * The interstitial's post-bid auction after the mediator: on when the config's "dalvavel" section is; each auction
 * asks the bidders that the section's "networks" names (all when it names none), within its "tmax", for a price above
 * the mediator ad's revenue (or from its "min_price" when the mediator had no ad).
 */
internal class InterstitialDalvaVelManager(private val di: InterstitialDalvaVelDi, var config: DalvaVelConfig) {

    fun isReady(): Boolean = (config.isEnabled ?: 0) != 0

    fun update(config: DalvaVelConfig) {
        this.config = config
    }

    fun createLoader(activity: Activity, impressionId: ImpressionId, revenue: Double?): DalvaVelAdLoader<InterstitialDalvaVelParams, AdUnit> =
        config.auction(AdFormat2.INTERSTITIAL, impressionId, di.adapters, revenue, InterstitialDalvaVelParams(activity, impressionId, di.providerDi.logger))
}
