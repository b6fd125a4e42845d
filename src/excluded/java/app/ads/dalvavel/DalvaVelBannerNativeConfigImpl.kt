/*
 * Immutable banner-native configuration with ad unit ids keyed by Double, auction settings, a
 * template and two flags. It has a hand-written toString and hashCode.
 */
package app.ads.dalvavel

import app.auction.AuctionConfig
import app.hashing.TemplateHash
import java.util.SortedMap

internal data class DalvaVelBannerNativeConfigImpl(
    override val adUnitIds: SortedMap<Double, String>,
    override val isEnabled: Boolean,
    override val auctionConfig: AuctionConfig,
    override val template: Int,
    override val isSmart: Boolean
) : DalvaVelBannerNativeConfig {
    /**
     * Runs on every construction, copy() included, so each template an instance is built with
     * passes through this call.
     */
    init {
        com.applovin.exoplayer2.e.j.e_2.j(template, "template")
    }

    override fun toString(): String {
        return "AdMobDalvaVelBannerNativeConfigImpl(" +
                "adUnitIds=$adUnitIds, " +
                "isEnabled=$isEnabled, " +
                "auctionConfig=$auctionConfig, " +
                "template=${com.applovin.exoplayer2.n0_2.k(template)}, " +
                "isSmart=$isSmart)"
    }

    /**
     * Written by hand, so any new property must be added here. Fields are combined in declaration
     * order with a factor of 31, booleans count as 1 or 0, and template goes through
     * TemplateHash.of.
     */
    override fun hashCode(): Int {
        var result = adUnitIds.hashCode()
        result = result * 31 + if (isEnabled) 1 else 0
        result = result * 31 + auctionConfig.hashCode()
        result = result * 31 + TemplateHash.of(template)
        result = result * 31 + if (isSmart) 1 else 0
        return result
    }
}
