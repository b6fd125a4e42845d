/*
 * Pairs a network's enabled flag with its auction settings, which may be null.
 */
package ads.auction

interface AuctionNetwork {

    val isEnabled: Boolean

    val auctionConfig: AuctionConfig?
}
