/*
 * Read-only view of one ad's priority, prices, enabled and loaded flags, and per-placement
 * readiness.
 */
package app.ads.state

import app.bid.BidInfo
import app.price.PriceInfo

internal interface AdState {
    val priority: Int?
    val prices: List<Long>

    val isEnabled: Boolean
    val isLoaded: Boolean

    val priceInfo: PriceInfo
    val bidInfo: BidInfo

    fun isPlacementReady(placement: String): Boolean
}
