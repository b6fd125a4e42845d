package app.analytics3

import ets.EtsEvent

/**
 * Takes the events that go to ETS.
 */
interface EventSink {
    fun track(event: EtsEvent)
}
