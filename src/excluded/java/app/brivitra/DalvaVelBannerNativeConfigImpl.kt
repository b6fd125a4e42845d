/*
 * Holds the banner-native ad network settings as immutable values: a price-keyed ad unit map,
 * auction settings, a template number and a smart flag.
 */
package app.brivitra

import ads.auction.AuctionConfigImpl
import java.util.TreeMap

internal data class DalvaVelBannerNativeConfigImpl(
    override val adUnitIds: TreeMap<Double, String>,
    override val isEnabled: Boolean,
    override val auctionConfig: AuctionConfigImpl,
    override val template: Int,
    override val isSmart: Boolean
) : DalvaVelBannerNativeConfig {

    /**
     * The text is written out by hand, so its label differs from the class name and it does not
     * change when fields are added.
     */
    override fun toString(): String =
        "AdMobDalvaVelBannerNativeConfigImpl(adUnitIds=$adUnitIds, isEnabled=$isEnabled, " +
            "auctionConfig=$auctionConfig, template=$template, isSmart=$isSmart)"
}
