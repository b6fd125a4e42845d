/*
 * Records the bid attempts of one auction and sends them as a single analytics event.
 * onAuctionStart creates the auction builder. onAttemptStarted and onAttemptResult fill one
 * builder per network and ad unit with timing, bid and failure. onAuctionEnd labels each attempt
 * against the winner, adds it to the auction, serializes the auction to JSON and sends an
 * "ad_attempt_dalvavel" event, then clears all state. Calls are therefore expected in the order
 * start, attempts, end.
 */
package auction.dalvavel

import app.impression.ImpressionId
import ac.AuctionAttemptData
import ac.AuctionDalvaVelAttemptData
import ae.hasText
import com.lorrafen.ads.AdNetwork
import com.lorrafen.analytics.event.Event
import app.monitor.inCents
import rc.Analytics
import app.ads.manager.AdType
import yb.DalvaVelAdapter
import yb.DalvaVelRequestResult
import zk.Clock

internal class AuctionTracker(
    private val settings: AdType,
    private val clock: Clock,
    analyticsHolder: Analytics
) : AuctionListener {

    private val analyticsHolder = AuctionDependencies(analyticsHolder)

    /**
     * Keyed by network and ad unit, so a repeated start for the same pair replaces the earlier
     * builder. linkedMapOf keeps start order, and the event lists attempts in that order.
     */
    private val attempts = linkedMapOf<Pair<AdNetwork, String>, AuctionAttemptData.Builder>()

    /**
     * Null outside an auction. In that case onAuctionEnd sends nothing but still clears attempts.
     */
    private var currentAuction: AuctionDalvaVelAttemptData.Builder? = null

    /**
     * Called right before the auction attempt starts.
     */
    override fun onAttemptStarted(adapter: DalvaVelAdapter, adUnit: String) {
        val key = Pair(adapter.network, adUnit)

        attempts[key] = AuctionAttemptData.Builder(
            network = adapter.network.value.lowercase(),
            expectedEcpm = adapter.price.inCents(),
            adapterPriority = adapter.priority
        ).apply {
            // startTime is the base for time in onAttemptResult and for the fallback time in
            // onAuctionEnd.
            startTime = clock.now()
            unitId = adUnit
        }
    }

    /**
     * Called right after auction attempt result has arrived.
     */
    override fun onAttemptResult(result: DalvaVelRequestResult<*>) {
        val key = Pair(result.network, result.adUnit)
        // A result with no matching start is ignored.
        attempts[key]?.apply {
            // For example, a start at 1000 and a result at 1350 give a time of 350, in the units
            // of clock.now.
            time = (clock.now() - startTime)
            when (result) {
                is DalvaVelRequestResult.Success -> {
                    bid = result.price.inCents()
                    isFilled = true
                }
                is DalvaVelRequestResult.Error -> {
                    // A message without text is reported as "Unknown error".
                    failureReason = if (result.message.hasText()) {
                        result.message
                    } else {
                        "Unknown error"
                    }
                }
            }
        }
    }

    /**
     * Called when the end of the auction has come or time is exceeded.
     *
     * @param result Auction winner if auction is complete. Null otherwise.
     */
    override fun onAuctionEnd(result: DalvaVelRequestResult.Success<*>?) {
        currentAuction?.let { auction ->
            attempts.forEach {
                val key = it.key
                val attempt = it.value
                val network = key.first
                val adUnit = key.second

                // On the winning network, the winning ad unit is marked as winner and every other
                // filled unit gets "Low Bid Price".
                if (result != null && network == result.network) {
                    if (adUnit == result.adUnit) {
                        attempt.isWinner = true
                    } else {
                        if (attempt.isFilled) {
                            attempt.failureReason = "Low Bid Price"
                        }
                    }
                } else {
                    // This branch covers every other attempt, including all attempts when there is
                    // no winner. An attempt that neither filled nor failed gets "Tmax Issue".
                    if (attempt.failureReason == null && !attempt.isFilled) {
                        attempt.failureReason = "Tmax Issue"
                    }

                    // A time of 0 is taken to mean no result arrived, so the time is measured up
                    // to now.
                    if (attempt.time == 0L) {
                        attempt.time = (clock.now() - attempt.startTime)
                    }
                }

                val attemptData = AuctionAttemptData(
                    network = attempt.network,
                    adapterPriority = attempt.adapterPriority,
                    expectedEcpm = attempt.expectedEcpm,
                    unitId = attempt.unitId,
                    bid = attempt.bid,
                    startTime = attempt.startTime,
                    time = attempt.time,
                    failureReason = attempt.failureReason,
                    isWinner = attempt.isWinner
                )

                auction.attempts.add(attemptData)
            }

            val data = AuctionDalvaVelAttemptData(
                auction.adType,
                auction.impressionId,
                auction.tmax,
                auction.attempts
            )
            // The event carries the impression params, the ad type, tmax, and the whole auction as
            // JSON under "auction".
            val event = Event.Builder("ad_attempt_dalvavel".toString())
            data.impressionId.fillParams(event)
            event.param(data.adType, "ad_type")
            event.bundle.putLong("tmax", data.tmax)
            // Gson is built on first use, with the serializer registered for
            // AuctionDalvaVelAttemptData.
            event.param(
                analyticsHolder.gsonLazy.value.toJson(data, AuctionDalvaVelAttemptData::class.java),
                "auction"
            )
            event.build().send(analyticsHolder.sessionRepo)
        }

        // Runs even when no auction was started, so stray attempts do not carry into the next
        // auction.
        attempts.clear()

        currentAuction = null
    }

    /**
     * Called when a new auction starts.
     */
    override fun onAuctionStart(impressionId: ImpressionId, ttl: Long) {
        // Starting an auction does not clear attempts, so attempts started before this call are
        // reported with this auction.
        currentAuction = AuctionDalvaVelAttemptData.Builder(settings, impressionId, ttl)
    }
}
