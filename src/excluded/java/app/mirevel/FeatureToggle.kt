package app.mirevel

import et.o0_2

interface FeatureToggle {
    fun isActive(): Boolean
    fun isPaused(): Boolean
    /**
     * In FeatureToggleImpl these republish only when the stored value really changes.
     */
    fun setPaused(paused: Boolean)
    fun setEnabled(enabled: Boolean)
    fun getEnabledFlow(): o0_2<Boolean>
    fun isEnabled(): Boolean
}
