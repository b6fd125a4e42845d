package ads.ironsource2

import ads.auction.AuctionNetwork
import java.util.SortedMap

/** IronSource's demand-only instances of a format, by price. */
interface IronSourcePostBidConfig : AuctionNetwork {
    val adUnitIds: SortedMap<Double, String>
}
