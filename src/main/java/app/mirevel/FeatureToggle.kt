package app.mirevel

import io.reactivex.Observable

interface FeatureToggle {
    fun isActive(): Boolean
    fun isPaused(): Boolean
    /**
     * In FeatureToggleImpl these republish only when the stored value really changes.
     */
    fun setPaused(paused: Boolean)
    fun setEnabled(enabled: Boolean)
    fun getEnabledFlow(): Observable<Boolean>
    fun isEnabled(): Boolean

    /** [getEnabledFlow], under the name that the banner controller reads. */
    fun asEnabledObservable(): Observable<Boolean> = getEnabledFlow()

    /** Whether the game lets the format show (EnableBanner/DisableBanner): [setPaused], under the banner's name. */
    fun setBannerEnabled(enabled: Boolean) = setPaused(enabled)

    /** Whether the config has the format on: [isActive], under the banner's name. */
    fun isAppEnabled(): Boolean = isActive()

    /** Whether the game lets the format show: [isPaused], under the banner's name. */
    fun isBannerAllowed(): Boolean = isPaused()

    /** Whether the config has the format on: [isActive], under the full-screen controllers' name. */
    val isConfigEnabled: Boolean
        get() = isActive()

    /** Whether the game lets the format load and show: [isPaused], under the full-screen controllers' name. */
    val isSessionActive: Boolean
        get() = isPaused()

    /** The game's on/off (EnableInterstitial, DisableRewarded...): [setPaused], under the full-screen controllers' name. */
    fun setSessionActive(active: Boolean) = setPaused(active)

    /** Whether the format is on (config and game), each change. */
    fun enabledObservable(): Observable<Boolean>
}
