package app.ads.rewarded

import ads.retry.AdLoader2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import lifecycle.ActivityProvider
import rewardedlogging.RewardedLog

/**
 * Watches a rewarded ad unit's show for what its SDK does not report (see [AdLoader2]): from its show request (2),
 * until it is shown (3: the wait for the show ends) and until it ends (4 playback error, 7 closed, 8 destroyed:
 * every watch ends).
 */
abstract class RewardedBaseController(events: Observable<Int>) :
    AdLoader2(ActivityProvider.instance.activityTracker, events, RewardedLog) {

    private var eventSubscription: Disposable? = events.subscribe { event ->
        when (event) {
            2 -> startLoading()
            3 -> {
                loadSubscription?.dispose()
                loadSubscription = null
            }
            4, 7, 8 -> disposeAll()
        }
    }

    fun disposeAll() {
        eventSubscription?.dispose()
        eventSubscription = null
        loadSubscription?.dispose()
        loadSubscription = null
        retrySubscription?.dispose()
        retrySubscription = null
    }
}
