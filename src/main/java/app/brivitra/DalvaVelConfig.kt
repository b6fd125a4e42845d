/*
 * Network auction settings plus ad unit ids sorted by their price keys.
 */
package app.brivitra

import ads.auction.AuctionNetwork
import java.util.SortedMap

internal interface DalvaVelConfig : AuctionNetwork {
    val adUnitIds: SortedMap<Double, String>
}
