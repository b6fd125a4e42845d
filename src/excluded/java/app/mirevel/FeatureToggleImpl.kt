package app.mirevel

import et.o0_2
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import st.a_2

internal class FeatureToggleImpl(initialEnabled: Boolean, private val log: Logger) : FeatureToggle {
    private val paused = AtomicBoolean(false)
    private val enabled = AtomicBoolean(initialEnabled)
    /**
     * Declared after paused and enabled so that isEnabled() reads initialized fields. Keep this
     * order.
     */
    private val enabledSubject = a_2.G(isEnabled())

    override fun isActive(): Boolean {
        return enabled.get()
    }

    override fun isPaused(): Boolean {
        return paused.get()
    }

    override fun setPaused(paused: Boolean) {
        // compareAndSet succeeds only on a real change, so repeated calls with the same value
        // publish nothing.
        if (this.paused.compareAndSet(!paused, paused)) {
            enabledSubject.b(isEnabled())
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (this.enabled.compareAndSet(!enabled, enabled)) {
            enabledSubject.b(isEnabled())
        }
    }

    override fun getEnabledFlow(): o0_2<Boolean> {
        return o0_2(enabledSubject.k(), { BooleanInverter(it) })
    }

    override fun isEnabled(): Boolean {
        return isPaused() && isActive()
    }
}
