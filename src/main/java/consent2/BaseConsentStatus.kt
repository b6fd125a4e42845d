/*
 * Keeps a consent state in preference storage along with its first and last change times, and
 * announces changes through a PublishSubject. setState stores the state, fills the first time only
 * once, updates the last time, then emits. notifyChanged emits without storing anything.
 */
package consent2

import app.lazy.TimeSource
import app.time.SystemTimeSource
import io.reactivex.subjects.PublishSubject

@Suppress("LeakingThis")
abstract class BaseConsentStatus<ConsentState : ConsentValue>(
    private val settings: ConsentSettings<ConsentState>,
    clock: SystemTimeSource
) : ConsentStatus<ConsentState> {

    private val clock: TimeSource = clock

    private val changesSubject = PublishSubject.create<Unit>()

    private val statePreference = settings.state

    override val changes = changesSubject

    /** True once a state has been stored. */
    override val isGiven: Boolean
        get() = statePreference.isSet()

    /** Tells the listeners of [changes] that something besides the state changed. */
    fun notifyChanged() {
        changesSubject.onNext(Unit)
    }

    override val lastModifiedTimestamp: Long
        get() = (settings.lastModifiedTimestamp.get() as Number).toLong()

    @Suppress("UNCHECKED_CAST")
    override val state: ConsentState
        get() = statePreference.get() as ConsentState

    /**
     * One clock read serves both timestamps, so on the first save they are equal.
     */
    override fun setState(state: ConsentState) {
        val now = clock.getTimeMillis()
        statePreference.set(state)
        if (!settings.firstModifiedTimestamp.isSet()) {
            settings.firstModifiedTimestamp.set(now)
        }
        settings.lastModifiedTimestamp.set(now)
        changesSubject.onNext(Unit)
    }
}
