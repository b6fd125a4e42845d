/*
 * Extends AuctionNetwork with zone ids sorted by their Double keys.
 */
package brivitra

import ads.auction.AuctionNetwork
import java.util.SortedMap

interface DalvaVelConfig : AuctionNetwork {
    val zoneIds: SortedMap<Double, String>
}
