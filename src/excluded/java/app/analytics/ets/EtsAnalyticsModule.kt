/*
 * Turns each analytics event into an EtsEvent and dispatches it through the register event
 * controller of an EtsComponents instance. initialize() must run before any event arrives, because
 * tracker is lateinit. Revenue events are forwarded only when their type is 1, and they gain value
 * and currency entries. After each dispatch, the optional listener receives the original event.
 */
package app.analytics.ets

import android.content.Context
import android.os.Bundle
import com.lorrafen.analytics.event.AnalyticsEvent
import ets.EtsEvent
import app.analytics.EventInfo
import app.analytics.RevenueEvent
import rc.AnalyticsModuleBase
import rc.AnalyticsModuleType
import app.init.AppEnvironment

/**
 * ETS [AnalyticsModuleBase] implementation.
 * Used to track requested events and send them to ETS.
 */
internal class EtsAnalyticsModule(
    private val context: Context,
    private val eventListener: ((AnalyticsEvent) -> Unit)?
) : AnalyticsModuleBase(
    type = AnalyticsModuleType.ETS,
    skipEventsWithoutConsent = false
) {

    /**
     * Assigned only in initialize(); using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tracker: EtsComponents
    private var enabled: Boolean = false

    override fun isEnabled(): Boolean = enabled

    override suspend fun onInitialize(context: Context) = Unit

    override fun initialize() {
        if (!initialized) {
            // The components are built only while the base class reports not initialized, and
            // emitter is signalled after enabled is set.
            tracker = EtsComponents(context, AppEnvironment.getInstance().appId)
            enabled = true
            emitter.onSuccess(Unit)
        }
    }

    override fun onEvent(event: AnalyticsEvent, eventInfo: EventInfo) {
        val data = Bundle().apply { putAll(event.data) }
        val etsEvent = EtsEvent(event.name, data, event.timestamp, eventInfo.isImmediate)
        tracker.registerEventController.dispatch(etsEvent)

        eventListener?.invoke(event)
    }

    override fun onRevenueEvent(event: RevenueEvent, eventInfo: EventInfo) {
        // Any other type returns here, so neither a dispatch nor a listener call happens.
        if (event.type != 1) {
            return
        }

        val data = Bundle().apply {
            putAll(event.data)
            // These keys are put after putAll, so they overwrite any value or currency entries
            // already in event.data.
            putDouble("value", event.revenue)
            putString("currency", event.currency)
        }

        val etsEvent = EtsEvent(event.name, data, event.timestamp, eventInfo.isImmediate)
        tracker.registerEventController.dispatch(etsEvent)

        eventListener?.invoke(event)
    }

    override fun disable() {
        enabled = false
    }
}
