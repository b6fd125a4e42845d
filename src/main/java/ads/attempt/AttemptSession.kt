package ads.attempt

import ads.data.AdProviderData
import ads.data.ControllerAttemptData
import app.ads.AdFormat2
import app.ads.AuctionType
import app.ads.impression.AdImpression
import app.logging.LogRedirector
import clock.Clock
import com.lorrafen.ads.AdNetwork

/** The price of an ad as its load attempt records it: the impression's revenue, as the auction compares them. */
fun AdImpression.attemptCpm(): Double = revenue

/**
 * The record of a format's current load: [builder] is renewed for each load, each auction (mediator, post-bid) is
 * started and finished once, and [createAttemptData] hands the finished record over once.
 */
class AttemptSession(val adType: AdFormat2, private val clock: Clock, private val log: LogRedirector) {

    var builder: ControllerAttemptData.Builder? = null

    private val running = HashMap<AuctionType, AdProviderData.Builder>()

    fun startAttempt(auctionType: AuctionType) {
        running[auctionType] = AdProviderData.Builder(auctionType).apply { startTimestamp = clock.now() }
    }

    /** Ends the auction's attempt: filled by [network] at [cpm], or not, with [issue]. */
    fun finishAttempt(auctionType: AuctionType, network: AdNetwork?, cpm: Double?, issue: String?) {
        val attempt = running.remove(auctionType) ?: return
        val data = AdProviderData(
            adProvider = auctionType,
            adNetwork = network ?: AdNetwork.UNKNOWN,
            cpm = cpm ?: 0.0,
            startTimestamp = attempt.startTimestamp,
            endTimestamp = clock.now(),
            success = network != null,
            issue = issue,
        )
        log.d("[$adType] $data")
        builder?.adProvidersData?.add(data)
    }

    /** The load's attempts, once; null when there is no load to report. */
    fun createAttemptData(): ControllerAttemptData? {
        val current = builder ?: return null
        builder = null
        return ControllerAttemptData(current.adType, current.impressionId, current.adProvidersData.toList())
    }
}
