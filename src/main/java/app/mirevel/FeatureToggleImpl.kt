/*
 * Tracks two AtomicBoolean flags and publishes their combined value, true only when both are set,
 * through a BehaviorSubject. Each setter emits only when its flag actually flips, and both
 * observables drop repeated values.
 */
package app.mirevel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import app.logging.LogRedirector as Logger

internal class FeatureToggleImpl(initialEnabled: Boolean, private val log: Logger) : FeatureToggle {
    private val paused = AtomicBoolean(false)
    private val enabled = AtomicBoolean(initialEnabled)
    /**
     * Declared after both flags because isEnabled reads them; paused starts false, so the first
     * value is false.
     */
    private val enabledSubject = BehaviorSubject.createDefault(isEnabled())

    override fun isActive(): Boolean {
        return enabled.get()
    }

    override fun isPaused(): Boolean {
        return paused.get()
    }

    override fun setPaused(paused: Boolean) {
        if (this.paused.compareAndSet(!paused, paused)) {
            enabledSubject.onNext(isEnabled())
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (this.enabled.compareAndSet(!enabled, enabled)) {
            enabledSubject.onNext(isEnabled())
        }
    }

    override fun getEnabledFlow(): Observable<Boolean> {
        // Only false values pass, so this stream reports each time the combined value becomes
        // false.
        return enabledSubject.distinctUntilChanged().filter(BooleanInverter)
    }

    override fun enabledObservable(): Observable<Boolean> = enabledSubject.distinctUntilChanged()

    override fun isEnabled(): Boolean {
        return isPaused() && isActive()
    }
}
