package ads.provider

import com.lorrafen.ads.AdNetwork
import config.PostBidUnits

/**
 * A network's part in the post-bid auction of one format: on when the network is on and has units of the format
 * ([units], by ascending price, with the format's priority and price step), started when its SDK has started.
 */
internal class PostBidNetwork(
    override val adNetwork: AdNetwork,
    private val started: () -> Boolean,
    private val networkOn: () -> Boolean,
    private val units: () -> PostBidUnits,
) : AdProviderBase {

    override val config: AdProviderBase.Config
        get() = units().auctionConfig.let {
            AdProviderBase.Config(AdProviderBase.DalvaVel(it?.priority ?: 0, it?.getStep() ?: 0.0))
        }

    override val isEnabled: Boolean
        get() = networkOn() && units().isEnabled

    override val isInitialized: Boolean
        get() = started()

    /**
     * The first unit whose price is not below [price] (units by ascending price): its price and id. With units at 0.5,
     * 1.0 and 2.0, a price of 0.8 gives the unit at 1.0; null when every unit is below the price.
     */
    fun findUnit(price: Double): Pair<Double, String>? =
        units().adUnitIds.entries.firstOrNull { price <= it.key }?.let { it.key to it.value }
}
