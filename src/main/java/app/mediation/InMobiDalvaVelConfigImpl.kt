/*
 * Holds an auction config, an enabled flag and floor-keyed placement ids, with equality, hashing
 * and a string form built from all three fields.
 */
package app.mediation

import ads.auction.AuctionConfig
import ads.auction.AdNetworkAuctionConfigImpl as AuctionConfigImpl
import java.util.SortedMap
import java.util.TreeMap

class InMobiDalvaVelConfigImpl(
    auctionConfig: AuctionConfigImpl,
    placementIds: TreeMap<Double, String>,
    override val isEnabled: Boolean
) : InMobiDalvaVelConfig {

    override val auctionConfig: AuctionConfig = auctionConfig

    /**
     * The caller's TreeMap is stored by reference, so later changes the caller makes to it show
     * through this property.
     */
    override val placementIds: SortedMap<Double, String> = placementIds

    /**
     * Equal only to another InMobiDalvaVelConfigImpl with the same flag, an equal auction config
     * and placement maps holding the same entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InMobiDalvaVelConfigImpl) {
            return false
        }
        if (isEnabled != other.isEnabled) {
            return false
        }
        if (auctionConfig != other.auctionConfig) {
            return false
        }
        if (placementIds != other.placementIds) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Starts at 1 or 0 by the flag, then folds in each field times 31; e.g. enabled gives
        // (1*31 + configHash)*31 + mapHash.
        var result = if (isEnabled) 1 else 0
        result = result * 31 + auctionConfig.hashCode()
        result = result * 31 + placementIds.hashCode()
        return result
    }

    override fun toString(): String =
        "InMobiDalvaVelConfigImpl(isEnabled=$isEnabled, auctionConfig=$auctionConfig, placementIds=$placementIds)"
}
