/*
 * Immutable ad-unit configuration with auction settings, ad unit ids ordered by their Double key,
 * and an enabled flag, with a hand-written toString and hashCode.
 */
package app.ads.dalvavel

import ads.auction.AuctionConfig
import app.dalvavel.DalvaVelConfig
import java.util.SortedMap

internal data class DalvaVelConfigImpl(
    override val auctionConfig: AuctionConfig,
    override val adUnitIds: SortedMap<Double, String>,
    override val isEnabled: Boolean
) : DalvaVelConfig {
    override fun toString(): String {
        return "AdMobDalvaVelConfigImpl(" +
                "isEnabled=$isEnabled, " +
                "adUnitIds=$adUnitIds, " +
                "auctionConfig=$auctionConfig)"
    }

    /**
     * Starts from isEnabled, unlike the constructor order. For example, isEnabled true gives 1,
     * then 1 * 31 plus the adUnitIds hash.
     */
    override fun hashCode(): Int {
        var result = if (isEnabled) 1 else 0
        result = result * 31 + adUnitIds.hashCode()
        result = result * 31 + auctionConfig.hashCode()
        return result
    }
}
