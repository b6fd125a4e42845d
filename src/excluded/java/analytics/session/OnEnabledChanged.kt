package analytics.session

/**
 * When enabled, passes the result of et.s_2, built over the sink's state with a
 * BuildEventPipeline, to the tracker's subject. When disabled, passes null to that same subject
 * instead.
 */
class OnEnabledChanged(val owner: EventTracker) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        if (isEnabled) {
            owner.logger.javaClass
            val state = owner.sink.state
            val mapper = BuildEventPipeline(owner)
            owner.subject.a(et.s_2(state) { mapper(it) }.y())
        } else {
            owner.logger.javaClass
            owner.subject.a(null)
        }
    }
}
