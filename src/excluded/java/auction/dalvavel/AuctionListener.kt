package auction.dalvavel

import app.impression.ImpressionId
import yb.DalvaVelAdapter
import yb.DalvaVelRequestResult

/**
 * Listener for tracking all bid events.
 */
internal interface AuctionListener {

    /**
     * Called when a new auction starts.
     */
    fun onAuctionStart(impressionId: ImpressionId, ttl: Long)

    /**
     * Called right before the auction attempt starts.
     */
    fun onAttemptStarted(adapter: DalvaVelAdapter, adUnit: String)

    /**
     * Called right after auction attempt result has arrived.
     */
    fun onAttemptResult(result: DalvaVelRequestResult<*>)

    /**
     * Called when the end of the auction has come or time is exceeded.
     */
    fun onAuctionEnd(result: DalvaVelRequestResult.Success<*>?)

}
