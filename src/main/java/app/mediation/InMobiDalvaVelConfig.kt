package app.mediation

import ads.auction.AuctionNetwork
import java.util.SortedMap

/**
 * Provides InMobi network config for post-bid auction campaigns.
 */
interface InMobiDalvaVelConfig : AuctionNetwork {
    /**
     * Placement ids used for ad requests with floor as a key.
     */
    val placementIds: SortedMap<Double, String>
}
