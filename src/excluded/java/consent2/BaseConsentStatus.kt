package consent2

import app.lazy.TimeSource
import app.time.SystemTimeSource

@Suppress("LeakingThis")
abstract class BaseConsentStatus<ConsentState : ConsentValue>(
    private val settings: ConsentSettings<ConsentState>,
    clock: SystemTimeSource
) : ConsentStatus<ConsentState> {

    private val clock: TimeSource = clock

    private val changesSubject = ir.d_2<Unit>()

    private val statePreference = settings.state

    override val changes = changesSubject

    override val lastModifiedTimestamp: Long
        get() = (settings.lastModifiedTimestamp.a() as Number).toLong()

    @Suppress("UNCHECKED_CAST")
    override val state: ConsentState
        get() = statePreference.a() as ConsentState

    override fun setState(state: ConsentState) {
        // Both timestamps use a single clock reading, so they are equal after the first change.
        val now = clock.timeMillis
        statePreference.c(state)
        if (!settings.firstModifiedTimestamp.b()) {
            settings.firstModifiedTimestamp.c(now)
        }
        settings.lastModifiedTimestamp.c(now)
        // Emitted last, after state and timestamps are stored, so listeners read the new values.
        changesSubject.onNext(Unit)
    }
}
