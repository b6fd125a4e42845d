/*
 * Base for one analytics destination: events queue in a unicast subject until the completion Maybe
 * succeeds, then pass shouldTrack and go to trackEvent or trackRevenue. Nothing is dispatched
 * until some code calls completion.onSuccess.
 */
package app.analytics7

import app.event.CompositeEvent
import app.event.Event2
import app.event.EventInfo
import app.event.RevenueEvent
import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.MaybeSubject
import io.reactivex.subjects.UnicastSubject
import java.util.Locale

abstract class TrackerBase(val name: String) {
    val tag: String
    val pendingEvents: UnicastSubject<CompositeEvent>
    val completion: MaybeSubject<Unit>
    var enabled = true

    init {
        // Locale.ROOT keeps the upper-casing independent of the device language; for example, the
        // name web gives the tag [WEB].
        tag = "[" + name.uppercase(Locale.ROOT) + "]"
        this.pendingEvents = UnicastSubject.create(Flowable.bufferSize())
        completion = MaybeSubject.create()
        // Pending events are delivered once the completion succeeds; an error or an empty completion disables the tracker.
        completion.subscribeBy({ throwable: Throwable ->
            throwable.message
            enabled = false
            pendingEvents.onComplete()
        }, {
            enabled = false
            pendingEvents.onComplete()
        }) {
            pendingEvents.filter(BaseTrackerFilter(this@TrackerBase))
                .subscribe(EventDispatcher(this@TrackerBase))
        }
    }

    /**
     * Accepts every event by default; subclasses override it to drop events before dispatch.
     */
    open fun shouldTrack(event: CompositeEvent): Boolean {
        return true
    }

    abstract fun trackEvent(event: Event2, eventInfo: EventInfo)
    abstract fun trackRevenue(event: RevenueEvent, eventInfo: EventInfo)
}
