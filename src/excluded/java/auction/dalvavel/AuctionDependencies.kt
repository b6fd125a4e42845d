package auction.dalvavel

import rc.Analytics
import rc.EventSender

/**
 * The Gson is built on the first send, not when this is constructed.
 */
internal class AuctionDependencies(analyticsHolder: Analytics) {
    /**
     * Analytics instance used for sending events
     */
    val sessionRepo: EventSender = analyticsHolder

    /**
     * Lazy Gson instance
     */
    val gsonLazy = lazy(AuctionGsonFactory)
}
