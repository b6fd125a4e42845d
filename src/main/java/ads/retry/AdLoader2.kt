package ads.retry

import ads.callbacks.ActivityTracker
import android.app.Activity
import app.ads.AdActivityRegistry
import app.logging.LogRedirector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Watches a full-screen ad once its show is asked for ([startLoading]) and reports what its SDK did not: [onRetry]
 * with 1 (NOT_SHOWN) when nothing shows within [SHOW_TIMEOUT_SECONDS], 2 (SHOWN) when an ad activity comes to the
 * front, 3 (CLOSED) when the app's own activity comes back to the front after that. [loadSubscription] is the wait
 * for the show, [retrySubscription] the activities' watch.
 */
abstract class AdLoader2(
    private val activityTracker: ActivityTracker,
    events: Observable<Int>,
    private val log: LogRedirector,
) {
    var loadSubscription: Disposable? = null

    var retrySubscription: Disposable? = null

    /** What the ad's SDK left out: 1 not shown, 2 shown, 3 closed. */
    abstract fun onRetry(errorType: Int)

    fun startLoading() {
        loadSubscription?.dispose()
        loadSubscription = Observable.timer(SHOW_TIMEOUT_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { report(1) }
        retrySubscription?.dispose()
        var adShown = false
        retrySubscription = activityTracker.stateSubject
            .filter { (state, _) -> state == RESUMED }
            .map { (_, activity) -> activity }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { activity: Activity ->
                if (AdActivityRegistry.isAdActivity(activity)) {
                    adShown = true
                    report(2)
                } else if (adShown) {
                    report(3)
                }
            }
    }

    private fun report(errorType: Int) {
        log.d("state fix $errorType")
        onRetry(errorType)
    }

    companion object {
        const val SHOW_TIMEOUT_SECONDS = 10L
        private const val RESUMED = 102
    }
}
