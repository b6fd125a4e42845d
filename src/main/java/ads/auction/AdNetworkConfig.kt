/*
 * Describes one network's on/off state and whether it may take part in a given ad format and
 * auction type.
 */
package ads.auction

import app.ads.AdFormat2
import app.ads.AuctionType
import com.lorrafen.ads.AdNetwork

interface AdNetworkConfig {

    val isEnabled: Boolean

    val adNetwork: AdNetwork

    fun isEligible(adType: AdFormat2, auctionType: AuctionType): Boolean
}
