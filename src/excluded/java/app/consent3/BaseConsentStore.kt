/*
 * Stores a consent state through the preferences that ConsentSettings supplies and stamps when it
 * changes. update writes the value and sets the first-modified stamp only while that preference's
 * c() is false. It sets the last-modified stamp on every call, then emits Unit on changes.
 */
package app.consent3

import zk.Clock

/** Хранилище состояния согласий с отметкой времени обновлений. */
abstract class BaseConsentStore<ConsentState : ConsentValue>(
    private val settings: ConsentSettings<ConsentState>,
    clock: androidx.activity.r_2
) : ConsentStore<ConsentState> {

    private val timeProvider: Clock = clock
    private val changesSubject = st.d_2<Unit>()
    private val statePreference = settings.getState()

    final override val changes: st.d_2<Unit>
        get() = changesSubject

    fun notifyChanged() {
        changesSubject.b(Unit)
    }

    final override val lastModified: Long
        get() = settings.lastModifiedPreference().b()

    override fun getState(): ConsentState = statePreference.b()

    final override fun update(value: ConsentState) {
        // One clock reading serves both stamps, so after the first update the first and last
        // stamps are equal.
        val now = timeProvider.now()

        statePreference.d(value)
        if (!settings.firstModifiedPreference().c()) {
            settings.firstModifiedPreference().d(now)
        }

        settings.lastModifiedPreference().d(now)
        notifyChanged()
    }

}
