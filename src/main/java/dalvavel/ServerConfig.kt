package dalvavel

import ads.auction.AuctionNetwork
import java.util.SortedMap

/** Pubnative's zones of a format, by price. */
internal interface ServerConfig : AuctionNetwork {
    val adUnitIds: SortedMap<Double, String>
}
