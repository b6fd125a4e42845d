/*
 * Holds plain ad network settings as immutable values: auction settings, an enabled flag and ad
 * units keyed by price.
 */
package app.brivitra

import ads.auction.AuctionConfigImpl
import java.util.TreeMap

internal data class DalvaVelConfigImpl(
    override val auctionConfig: AuctionConfigImpl,
    override val adUnitIds: TreeMap<Double, String>,
    override val isEnabled: Boolean
) : DalvaVelConfig {

    override fun toString(): String =
        "AdMobDalvaVelConfigImpl(isEnabled=$isEnabled, adUnitIds=$adUnitIds, auctionConfig=$auctionConfig)"
}
