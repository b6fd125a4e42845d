/*
 * Exposes the ad SDK to Unity as static calls that mostly forward to one shared AdsModule. It
 * reports back through named UnityMessage callbacks delivered on the Unity single scheduler.
 * AdsInit sets logging and signals EASdkInitialized once initialization completes.
 * EnableInterstitial and EnableRewarded switch a format on and start one state subscription each,
 * mapping integer state codes to names, and the matching Disable call switches the format off and
 * ends that subscription.
 */
package com.lorrafen.ads.unity

import app.ads.AdManager
import app.ads.AdsModule
import banner2.BannerPosition
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnityParams
import com.lorrafen.unity.UnitySchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.logging.Level
import logging.AdsLog

@UnityCallable
object AdsPlugin {

    // Callbacks data
    private const val EASdkInitialized = "EASdkInitialized"
    /**
     * Callback names for state changes; each message carries the state name under the STATE key.
     */
    private const val EAInterstitialStateChanged = "EAInterstitialStateChanged"
    private const val EARewardedStateChanged = "EARewardedStateChanged"

    /**
     * LOGS is read from the init parameters; STATE is the key in outgoing state messages.
     */
    private const val LOGS = "logs"
    private const val STATE = "state"

    // State names
    private const val IDLE = "idle"
    private const val CACHED = "cached"
    private const val SHOWN = "shown"
    private const val CLICKED = "clicked"
    private const val CLOSED = "closed"
    private const val COMPLETED = "completed"

    /**
     * Obtained once when the object is first initialized and shared by every call.
     */
    private val adsManager: AdsModule = AdManager.get()

    /**
     * Separate locks let interstitial and rewarded enable and disable run without blocking each
     * other; each lock guards its format's handle below.
     */
    private val interstitialLock = Any()
    private val rewardedLock = Any()
    /**
     * Non-null while a state subscription exists; null means the next Enable call must create one.
     */
    private var interstitialCallbackDisposable: Disposable? = null
    private var rewardedCallbackDisposable: Disposable? = null

    @UnityCallable
    @JvmStatic
    fun AdsInit(params: String) {
        val parsed = UnityParams.parse(params, "couldn't parse init params")

        // The logs flag is optional. When it is absent the current AdsLog level is kept; true
        // enables all levels and false turns logging off.
        if (parsed.has(LOGS)) {
            AdsLog.level = if (parsed.getBoolean(LOGS)) Level.ALL else Level.OFF
        }

        // Only completion sends EASdkInitialized. The subscription handle is not kept, so it
        // cannot be cancelled from here.
        adsManager.initCompletable()
            .observeOn(UnitySchedulers.single())
            .subscribeBy {
                UnityMessage(EASdkInitialized).send()
            }
    }

    @UnityCallable
    @JvmStatic
    fun DisableBanner() {
        adsManager.hideBanner()
    }

    @UnityCallable
    @JvmStatic
    fun DisableInterstitial() {
        // Disabling and disposing under the same lock as EnableInterstitial keeps a concurrent
        // enable from installing a subscription that this call then misses.
        synchronized(interstitialLock) {
            adsManager.disableInterstitial()

            interstitialCallbackDisposable?.dispose()
            // Clearing the handle lets a later EnableInterstitial subscribe again.
            interstitialCallbackDisposable = null
        }
    }

    @UnityCallable
    @JvmStatic
    fun DisableRewarded() {
        synchronized(rewardedLock) {
            adsManager.disableRewarded()

            rewardedCallbackDisposable?.dispose()
            rewardedCallbackDisposable = null
        }
    }

    @UnityCallable
    @JvmStatic
    fun EnableBanner() {
        adsManager.enableBanner()
    }

    @UnityCallable
    @JvmStatic
    fun EnableInterstitial() {
        synchronized(interstitialLock) {
            adsManager.enableInterstitial()

            // Repeated enable calls reuse the live subscription, so Unity gets each state change
            // once rather than once per call.
            if (interstitialCallbackDisposable == null) {
                setInterstitialCallback()
            }
        }
    }

    @UnityCallable
    @JvmStatic
    fun EnableRewarded() {
        synchronized(rewardedLock) {
            adsManager.enableRewarded()

            if (rewardedCallbackDisposable == null) {
                setRewardedCallback()
            }
        }
    }

    @UnityCallable
    @JvmStatic
    fun GetBannerHeight(): Int {
        return adsManager.getBannerHeight()
    }

    @UnityCallable
    @JvmStatic
    fun GetLastAnrTimeInterval(): Long {
        return adsManager.lastAnrTimeInterval()
    }

    @UnityCallable
    @JvmStatic
    fun GetLastCrashTimeInterval(): Long {
        return adsManager.lastCrashTimeInterval()
    }

    @UnityCallable
    @JvmStatic
    fun HideBanner() {
        adsManager.release()
    }

    @UnityCallable
    @JvmStatic
    fun IsInterstitialCached(placement: String): Boolean {
        return adsManager.isLoaded(placement)
    }

    @UnityCallable
    @JvmStatic
    fun IsRewardedCached(placement: String): Boolean {
        return adsManager.isRewardedReady(placement)
    }

    @UnityCallable
    @JvmStatic
    fun SetAppScreen(screenName: String?) {
        adsManager.setScreenName(screenName)
    }

    @UnityCallable
    @JvmStatic
    fun SetLevelAttempt(level: Int) {
        adsManager.attempt = level
    }

    @UnityCallable
    @JvmStatic
    fun ShowBanner(placement: String, position: String) {
        // The position string must equal an enum constant name exactly, letter case included.
        // Anything else, such as an empty string, falls back to BOTTOM.
        val bannerPosition =
            BannerPosition.values().firstOrNull { it.name == position } ?: BannerPosition.BOTTOM
        // This overload passes gravity 0, while the three-argument overload forwards the caller's
        // value.
        adsManager.placeBanner(placement, bannerPosition, 0)
    }

    @UnityCallable
    @JvmStatic
    fun ShowBanner(placement: String, position: String, gravity: Int) {
        val bannerPosition =
            BannerPosition.values().firstOrNull { it.name == position } ?: BannerPosition.BOTTOM
        adsManager.placeBanner(placement, bannerPosition, gravity)
    }

    @UnityCallable
    @JvmStatic
    fun ShowInterstitial(placement: String): Boolean {
        return adsManager.show(placement)
    }

    @UnityCallable
    @JvmStatic
    fun ShowMaxMediationDebugger() {
        adsManager.showMediationDebugger2()
    }

    @UnityCallable
    @JvmStatic
    fun ShowRewarded(placement: String): Boolean {
        return adsManager.showRewarded(placement)
    }

    @UnityCallable
    @JvmStatic
    fun TrackUserAction() {
        adsManager.increment()
    }

    private fun setInterstitialCallback() {
        // Called only from EnableInterstitial while interstitialLock is held. The code is mapped
        // to its name after observeOn, so mapping and sending both run on the Unity scheduler.
        // Errors are swallowed and the handle stays set, so a failed stream sends nothing further
        // until DisableInterstitial clears it.
        interstitialCallbackDisposable = adsManager.observeState()
            .observeOn(UnitySchedulers.single())
            .map { state: Int -> interstitialStateName(state) }
            .subscribeBy(
                // stream failures are not forwarded to Unity
                onError = { },
                onNext = { state ->
                    UnityMessage(EAInterstitialStateChanged)
                        .put(STATE, state)
                        .send()
                }
            )
    }

    private fun setRewardedCallback() {
        // Follows the interstitial pattern, under rewardedLock and with the rewarded state names.
        rewardedCallbackDisposable = adsManager.observeRewardedState()
            .observeOn(UnitySchedulers.single())
            .map { state: Int -> rewardedStateName(state) }
            .subscribeBy(
                // stream failures are not forwarded to Unity
                onError = { },
                onNext = { state ->
                    UnityMessage(EARewardedStateChanged)
                        .put(STATE, state)
                        .send()
                }
            )
    }

    // Maps the rewarded state code to the name sent to Unity
    private fun rewardedStateName(state: Int): String {
        // Rewarded codes include COMPLETED at 4 and CLOSED at 5, so code 4 sends completed here
        // but closed in the interstitial mapping; any other code sends UNKNOWN.
        return when (state) {
            0 -> IDLE
            1 -> CACHED
            2 -> SHOWN
            3 -> CLICKED
            4 -> COMPLETED
            5 -> CLOSED
            else -> "UNKNOWN"
        }
    }

    // Maps the interstitial state code to the name sent to Unity
    private fun interstitialStateName(state: Int): String {
        return when (state) {
            0 -> IDLE
            1 -> CACHED
            2 -> SHOWN
            3 -> CLICKED
            4 -> CLOSED
            else -> "UNKNOWN"
        }
    }
}
