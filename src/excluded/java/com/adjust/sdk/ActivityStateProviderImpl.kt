/*
 * Exposes the SDK's activity state by reading the private activityHandler field of an
 * AdjustInstance through reflection. Until a handler is found, state wraps a fresh ActivityState.
 * Construction tries to read the handler once, then either wraps its state at once or starts a
 * timed chain that retries until a state appears. Each getState call first makes the handler
 * refresh its state through a private method.
 */
package com.adjust.sdk

import android.annotation.SuppressLint
import app.logging.LogRedirector
import java.util.concurrent.TimeUnit

internal class ActivityStateProviderImpl(
    private val adjustInstance: AdjustInstance = Adjust.getDefaultInstance(),
    private val logger: LogRedirector
) : ActivityStateProvider {
    @Volatile
    private var activityHandler: ActivityHandler? = null
    @Volatile
    private var state: ActivityStateProxy = ActivityStateProxy(ActivityState())

    /**
     * The order matters: subscribeForActivityUpdates checks activityHandler, so reading the field
     * first lets an SDK that is already set up skip the retry chain.
     */
    init {
        tryInitActivityHandler()
        subscribeForActivityUpdates()
    }

    @SuppressLint("CheckResult")
    private fun subscribeForActivityUpdates() {
        val activityState = activityHandler?.activityState
        if (activityState != null) {
            state = ActivityStateProxy(activityState)
        } else {
            // Polls every 500 ms until the SDK's activity handler exposes an activity state.
            val ticks = hq.n_2.p(500L, 500L, TimeUnit.MILLISECONDS, hr.a_2.b).w(0L)
            val initAttempts = vq.i_2<Long>(ticks, { tryInitActivityHandler() }, oq.a_2.d, oq.a_2.c)
            val readyTicks = vq.n_2<Long>(initAttempts, { activityHandler?.activityState != null })
            // The !! relies on activityHandler being set before this mapper runs. The second
            // lambda passed to m is empty, so failures are dropped and state keeps its old value.
            vq.a0<Long, ActivityStateProxy>(readyTicks, { activityHandler.let { ActivityStateProxy(it!!.activityState) } })
                .k()
                .m({
                    state = it
                }, {
                })
        }
    }

    private fun tryInitActivityHandler() {
        // Once a handler is found it is kept, and later calls skip reflection.
        if (activityHandler != null) return

        val activityHandlerField = adjustInstance.javaClass.getDeclaredField("activityHandler")
        activityHandlerField.isAccessible = true
        // The as? cast leaves activityHandler null when the field holds no ActivityHandler, so a
        // later call tries again.
        activityHandler = activityHandlerField[adjustInstance] as? ActivityHandler
    }

    private fun updateActivityState() {
        tryInitActivityHandler()
        activityHandler?.run {
            val updateActivityState = javaClass.getDeclaredMethod("updateActivityStateI", Long::class.java)
            updateActivityState.isAccessible = true
            updateActivityState.invoke(activityHandler, System.currentTimeMillis())
        }
    }

    /**
     * Returns the placeholder proxy until a handler is found.
     */
    override fun getState(): ActivityStateProxy {
        updateActivityState()
        return state
    }
}
