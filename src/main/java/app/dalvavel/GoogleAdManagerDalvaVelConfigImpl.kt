/*
 * Value holder for an enabled flag, Double-keyed ad unit IDs and an auction config, with equals,
 * hashCode and toString covering all three.
 */
package app.dalvavel

import ads.auction.AuctionConfig
import ads.auction.AdNetworkAuctionConfigImpl as AuctionConfigImpl
import java.util.SortedMap
import java.util.TreeMap

internal class GoogleAdManagerDalvaVelConfigImpl(
    auctionConfig: AuctionConfigImpl,
    adUnitIds: TreeMap<Double, String>,
    override val isEnabled: Boolean
): DalvaVelConfig {

    /**
     * The given TreeMap is stored as is, so its key order is the one SortedMap callers see.
     */
    override val adUnitIds: SortedMap<Double, String> = adUnitIds
    override val auctionConfig: AuctionConfig = auctionConfig

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoogleAdManagerDalvaVelConfigImpl) return false

        if (isEnabled != other.isEnabled) return false
        if (adUnitIds != other.adUnitIds) return false
        if (auctionConfig != other.auctionConfig) return false

        return true
    }

    /**
     * Mixes the fields in equals order with the multiply-by-31 step; for example, disabled with
     * empty adUnitIds gives 31*0+0 = 0, then 31*0+h = h, the auctionConfig hash alone.
     */
    override fun hashCode(): Int {
        var result = if (isEnabled) 1 else 0
        result = 31 * result + adUnitIds.hashCode()
        result = 31 * result + auctionConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoogleAdManagerDalvaVelConfigImpl(" +
                "isEnabled=$isEnabled, " +
                "adUnitIds=$adUnitIds, " +
                "auctionConfig=$auctionConfig" +
                ")"
    }
}
