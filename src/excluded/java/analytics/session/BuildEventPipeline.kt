/*
 * For one event id, builds a result from an EventIdCallable, an EventErrorHandler and a
 * LogEventCode, all bound to the same tracker and id.
 */
package analytics.session

class BuildEventPipeline(val owner: EventTracker) : (Long) -> ft.i_2<Int> {

    override fun invoke(eventId: Long): ft.i_2<Int> {
        val observable = ft.n_2(
            EventIdCallable(owner, eventId),
        )
            .o(rt.a_2.c)
        val recovered = ft.r_2(observable, EventErrorHandler(owner, eventId), null)
        val logEventCode = LogEventCode(owner, eventId)
        return ft.i_2(recovered) { logEventCode(it) }
    }
}
