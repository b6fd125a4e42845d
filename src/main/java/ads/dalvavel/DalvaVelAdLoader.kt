/*
 * Runs one bidding round. Each enabled adapter's load is tagged with that adapter's priority and
 * fed through a merged stream into BidResultHandler, which keeps the best ad in bestAd, while
 * TimeoutErrorHandler records any error. The round ends when all requests finish, the timeout
 * fires or another error occurs. At that point the result getter turns the shared state into a
 * single AdResult, which is pushed to resultSubject. The handlers share the finished flag and
 * bestAd with this class, so ads that arrive after the round has ended are dropped.
 */
package ads.dalvavel

import ads.adapter.Adapter
import app.ads.AdFormat2 as AdType
import app.ads.impression.ImpressionId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Full public bidding implementation.
 *
 * Loads ads from enabled adapters and selects best result based on priority and selected bid price.
 *
 * @param ParamsT Type of externally provided params that will be used during ad load.
 * @param AdT Ad type.
 */
internal class DalvaVelAdLoader<ParamsT, AdT : Any>(
    private val adType: AdType?,
    private val impressionId: ImpressionId,
    private val dalvaVelAdapters: Set<Adapter<ParamsT, AdT>>,
    private val timeoutMillis: Long,
    private val bidPrice: Double?,
    private val priceFloor: Double,
    private val params: ParamsT,
) : DalvaVelLoader<AdT> {

    /**
     * The timeout is scheduled on the Android main thread.
     */
    private val scheduler: Scheduler = AndroidSchedulers.mainThread()

    private val resultSubject = SingleSubject.create<AdResult<AdT>>()

    private var timeoutDisposable: Disposable? = null

    val finished = AtomicBoolean(false)

    // Highest priority among enabled adapters, if only one adapter has it.
    val uniquePriority: Int? = dalvaVelAdapters.filter { it.isEnabled() }
        .map { it.priority }
        .let { priorities ->
            val maxPriority = priorities.maxOrNull()
            // For example, enabled priorities 3, 5, 5 give null, while 3, 5 give 5, which lets the
            // handler mark the round finished as soon as that adapter's ad is kept.
            if (maxPriority != null && priorities.count { it == maxPriority } == 1) maxPriority else null
        }

    var bestAd: ads.adapter.AdResult.Success<AdT>? = null

    var lastError: Throwable? = null

    override val result: AdResult<AdT>
        get() {
            // Reading the result ends the round. This flag makes BidResultHandler destroy any ad
            // that arrives afterwards, and the pending subscription is disposed.
            finished.set(true)

            timeoutDisposable?.dispose()
            timeoutDisposable = null

            val bestAd = bestAd
            val lastError = lastError
            // A kept ad takes precedence over any recorded error, so TIMEOUT, ERROR or NO_FILL is
            // returned only when no ad was kept.
            return when {
                bestAd != null -> {
                    AdResult.Success(bestAd.ad)
                }
                lastError is TimeoutException -> {
                    AdResult.Failure("TIMEOUT")
                }
                lastError != null -> {
                    AdResult.Failure("ERROR")
                }
                else -> {
                    AdResult.Failure("NO_FILL")
                }
            }
        }

    override val isLoaded: Boolean
        get() = bestAd != null

    fun load(): SingleSubject<AdResult<AdT>> {
        // Public bidding was already conducted.
        if (resultSubject.hasObservers() || resultSubject.hasValue() || resultSubject.hasThrowable()) {
            return resultSubject
        }

        val enabledAdapters = dalvaVelAdapters.filter { it.isEnabled() }

        //return if adapters are disabled
        if (enabledAdapters.isEmpty()) {
            resultSubject.onSuccess(AdResult.Failure("DISABLED"))
            return resultSubject
        }

        val requests = enabledAdapters.map { adapter ->
            adapter.load(bidPrice, priceFloor, params)
                .map(PriorityPairMapper(adapter))
        }

        // Because of ignoreElements, the timeout covers the whole round rather than each single
        // emission. onErrorComplete turns a timeout or adapter error into completion, so errors
        // still lead to a result being emitted.
        timeoutDisposable = Single.merge(requests)
            .doOnNext(BidResultHandler(this))
            .ignoreElements()
            .timeout(timeoutMillis, TimeUnit.MILLISECONDS, scheduler)
            .doOnError(TimeoutErrorHandler(this))
            .onErrorComplete()
            .subscribe { resultSubject.onSuccess(result) }

        return resultSubject
    }
}
