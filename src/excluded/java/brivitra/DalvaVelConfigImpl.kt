/*
 * Carries an auction config, zone ids sorted by Double key and an enabled flag behind the
 * DalvaVelConfig interface. equals compares all three by value, and hashCode folds the same three
 * with factor 31, so equal instances hash alike.
 */
package brivitra

import ads.auction.AuctionConfig
import ads.auction.AuctionConfigImpl
import java.util.SortedMap
import java.util.TreeMap

class DalvaVelConfigImpl(
    auctionConfig: AuctionConfigImpl,
    zoneIds: TreeMap<Double, String>,
    override val isEnabled: Boolean,
) : DalvaVelConfig {
    /**
     * The constructor takes the concrete types, but the properties expose only the interfaces.
     */
    override val auctionConfig: AuctionConfig = auctionConfig
    override val zoneIds: SortedMap<Double, String> = zoneIds

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DalvaVelConfigImpl) return false
        if (isEnabled != other.isEnabled) return false
        if (auctionConfig != other.auctionConfig) return false
        if (zoneIds != other.zoneIds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (isEnabled) 1 else 0
        result = result * 31 + auctionConfig.hashCode()
        return result * 31 + zoneIds.hashCode()
    }

    override fun toString(): String =
        "PubnativeDalvaVelConfigImpl(isEnabled=$isEnabled, auctionConfig=$auctionConfig, zoneIds=$zoneIds)"
}
