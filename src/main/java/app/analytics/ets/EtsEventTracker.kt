/*
 * Adapts app events to ETS. Construction builds an EtsAnalyticsInitializer inside a Completable
 * and reports the outcome through the inherited completion. Each track call copies the event into
 * an EtsEvent with its data in a Bundle and passes it to the initializer's eventController.
 */
package app.analytics.ets

import android.content.Context
import android.os.Bundle
import app.event.Event2
import app.event.EventInfo
import app.event.RevenueEvent
import ets.EtsEvent
import app.analytics7.TrackerBase
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class EtsEventTracker(
    context: Context
) : TrackerBase("ets") {

    lateinit var tracker: EtsAnalyticsInitializer

    init {
        // fromAction runs on the subscribing thread, here the constructor's, while
        // observeOn(Schedulers.io()) moves only the completion callbacks. tracker is lateinit, so
        // a track call before the action finishes, or after it failed, throws
        // UninitializedPropertyAccessException.
        Completable.fromAction { tracker = EtsAnalyticsInitializer(context, context.packageName) }
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { completion.onError(it) },
                onComplete = { completion.onSuccess(Unit) }
            )
    }

    override fun trackEvent(event: Event2, eventInfo: EventInfo) {
        tracker.eventController.track(
            EtsEvent(
                event.getName(),
                Bundle().apply { putAll(event.getData()) },
                event.getTimestamp(),
                eventInfo.isImmediate()
            )
        )
    }

    override fun trackRevenue(event: RevenueEvent, eventInfo: EventInfo) {
        tracker.eventController.track(
            EtsEvent(
                event.getName(),
                Bundle().apply {
                    putAll(event.getData())
                    // Revenue and currency are written after the event data, so they overwrite any
                    // data keys named value or currency.
                    putDouble("value", event.getRevenue())
                    putString("currency", event.getCurrency())
                },
                event.getTimestamp(),
                eventInfo.isImmediate()
            )
        )
    }
}
