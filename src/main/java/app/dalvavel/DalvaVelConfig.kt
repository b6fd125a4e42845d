/*
 * Auction network settings plus ad unit IDs kept in ascending Double key order.
 */
package app.dalvavel

import ads.auction.AuctionNetwork
import java.util.SortedMap

internal interface DalvaVelConfig : AuctionNetwork {
    val adUnitIds: SortedMap<Double, String>
}
