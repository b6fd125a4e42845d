package app.analytics7

import app.event.CompositeEvent
import app.event.Event2
import app.event.EventInfo
import com.lorrafen.analytics.event.RevenueEvent
import java.util.Locale

internal abstract class TrackerBase(val name: String) {
    val tag: String
    val pendingEvents: ir.i_2<CompositeEvent>
    val completion: ir.c_2<Unit>
    /**
     * Once false it is never set back to true. ProviderGetter and ConfigProvider read it for each
     * event.
     */
    var enabled = true

    init {
        // For the name adjust the tag is [ADJUST]. Locale.ROOT keeps it independent of the device
        // language.
        tag = "[" + name.uppercase(Locale.ROOT) + "]"
        this.pendingEvents = ir.i_2(hq.g_2.c)
        completion = ir.c_2()
        // Pending events are delivered once the completion succeeds; an error or an empty completion disables the tracker.
        gr.a_2.f(completion, { throwable: Throwable ->
            throwable.message
            enabled = false
            pendingEvents.onComplete()
        }, {
            enabled = false
            pendingEvents.onComplete()
        }) {
            vq.n_2(pendingEvents, BaseTrackerFilter(this@TrackerBase))
                .y(EventDispatcher(this@TrackerBase))
        }
    }

    /**
     * By default every event passes. Subclasses narrow this.
     */
    open fun shouldTrack(event: CompositeEvent): Boolean {
        return true
    }

    abstract fun trackEvent(event: Event2?, eventInfo: EventInfo?)
    abstract fun trackRevenue(event: RevenueEvent?, eventInfo: EventInfo?)
}
