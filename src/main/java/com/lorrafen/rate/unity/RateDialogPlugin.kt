/*
 * Exposes the rate dialog to Unity through two show calls and a state bridge. Both show calls
 * apply the same gate against the shared RateManager. The config must be enabled and the user must
 * not have disabled rating. The stored rate_count is then incremented before shouldShow decides.
 * The call with params schedules the dialog after an optional delay and returns at once, while
 * RateInit forwards numeric dialog states to Unity as names.
 */
package com.lorrafen.rate.unity

import androidx.core.content.edit
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnityParams
import com.lorrafen.unity.UnitySchedulers
import core.RateManager
import core.ShowDialogAction
import java.util.concurrent.TimeUnit
import logging.RateLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy

@UnityCallable
object RateDialogPlugin {

    @JvmField
    val rateManager = RateManager.get()

    /**
     * Show rate dialog with default params
     */
    @UnityCallable
    @JvmStatic
    fun RateDialogShow(): Boolean {
        return rateManager.run {
            if (!dialogConfig.isEnabled) {
                RateLogger.log { "Rate is turned off by config." }
                return@run false
            }
            // A missing rate_is_disabled key reads as false, so showing is allowed.
            if (rateStorage.prefs.getBoolean("rate_is_disabled", false)) {
                RateLogger.log { "Rate is disabled by user." }
                return@run false
            }
            // The count is raised before shouldShow, so each call that passes the two checks above
            // is counted, even one that ends without a dialog.
            rateManager.rateStorage.apply {
                val count = rateCount + 1
                prefs.edit { putInt("rate_count", count) }
            }
            if (!rateStorage.shouldShow(dialogConfig)) {
                val message = "Can't show dialog! Rate calls " + rateStorage.rateCount + "."
                RateLogger.log { message }
                return@run false
            }
            return@run rateManager.showDialog()
        }

    }

    /**
     * Show rate dialog with provided params
     */
    @UnityCallable
    @JvmStatic
    fun RateDialogShow(params: String): Boolean {
        val unityParams: UnityParams = UnityParams.parse(params, "couldn't parse rate params")
        // Without show_delay_ms there is no wait; for example, 1500 delays the dialog by 1.5
        // seconds on the computation scheduler.
        val delay: Long = if (unityParams.has("show_delay_ms")) {
            unityParams.getInt("show_delay_ms").toLong()
        } else {
            0L
        }

        return rateManager.run {
            if (!dialogConfig.isEnabled) {
                RateLogger.log { "Rate is turned off by config." }
                return@run false
            }
            if (rateStorage.prefs.getBoolean("rate_is_disabled", false)) {
                RateLogger.log { "Rate is disabled by user." }
                return@run false
            }
            rateManager.rateStorage.apply {
                val count = rateCount + 1
                prefs.edit { putInt("rate_count", count) }
            }
            if (rateStorage.shouldShow(dialogConfig)) {
                Flowable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(ShowDialogAction(this))
                    .subscribe()
                // true here means the dialog was scheduled, not yet shown; the returned Disposable
                // is discarded.
                return@run true
            } else {
                val message = "Can't show dialog! Rate calls " + rateStorage.rateCount + "."
                RateLogger.log { message }
                return@run false
            }
        }

    }

    /**
     * Initialize dialog callback to retrieve current dialog state to unity
     */
    @UnityCallable
    @JvmStatic
    fun RateInit() {
        // States are observed on the Unity scheduler, and codes 1 to 4 become names while any
        // other value sends UNKNOWN. Errors are logged and are not sent to Unity.
        rateManager.state.observeOn(UnitySchedulers.single()).map {
            when (it) {
                1 -> "shown"
                2 -> "closed"
                3 -> "rated"
                4 -> "canceled"
                else -> "UNKNOWN"
            }
        }.subscribeBy(
            onError = {
                RateLogger.logImportant { it.message.orEmpty() }
            },
            onNext = {
                UnityMessage("ERDialogStateChanged")
                    .put("state", it)
                    .send()
            }
        )
    }
}
