/*
 * Hands the activity tracker, event stream and log to AdLoader2, and at construction subscribes
 * SessionEventLambda to the same stream so its events start loading or dispose subscriptions.
 */
package ads.control

import lifecycle.ActivityProvider
import ads.retry.AdLoader2
import logging.AdsLog
import io.reactivex.Observable as EventStream
import io.reactivex.disposables.Disposable as StreamSubscription

internal abstract class BaseAdSession(
    events: EventStream<Int>
) : AdLoader2(
    ActivityProvider.instance.activityTracker,
    events,
    AdsLog
) {

    var loadDisposable: StreamSubscription? = events.subscribe(SessionEventLambda(this)::invoke)

    /**
     * Nulling each reference after dispose makes a repeat call a no-op.
     */
    fun disposeAll() {
        loadDisposable?.dispose()
        loadDisposable = null
        loadSubscription?.dispose()
        loadSubscription = null
        retrySubscription?.dispose()
        retrySubscription = null
    }
}
