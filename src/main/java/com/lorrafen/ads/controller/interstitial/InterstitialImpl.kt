package com.lorrafen.ads.controller.interstitial

import android.app.Activity
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import app.ads.impression.AdImpression
import app.ads.impression.AdImpressionData
import ads.control.AdUnit
import ads.control.BaseAdSession
import ads.control.InterstitialEventHandler
import ads.control.InterstitialEventLambda
import interstitial.events.InterstitialEventSink
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * State codes: 0 is initial; 1, 4, 6 and 7 are terminal; 7 is set only through destroy(). isReady
 * is true for 2, 3 and 5.
 */
abstract class InterstitialImpl(
    ad: AdImpressionData,
    tracker: InterstitialEventSink
) : AdUnit {

    protected val ad: AdImpression = ad

    /**
     * Interstitial ad events tracker.
     */
    internal val tracker: InterstitialEventSink = tracker

    protected val tag = "[AD: ${ad.id}]"

    /**
     * Internal state lock variable.
     * Controls state access to avoid wrong state changes via multithreading.
     */
    protected val lock = ReentrantLock()

    /** Ad unit internal state. **/
    @Volatile
    internal var state = 0
        private set

    /** Ad show call placement. **/
    internal var placement: String = ""

    /** Ad unit state changes. **/
    protected val stateSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(state)

    override val isReady: Boolean
        get() {
            return state == 2 ||
                    state == 3 ||
                    state == 5
        }

    override val stateObservable: BehaviorSubject<Int>
        get() = stateSubject

    override val config: AdImpression get() = ad

    @CallSuper
    override fun show(activity: Activity, placement: String): Boolean {
        this.placement = placement
        // Returns false unless the unit is still in state 0; placement is recorded even then.
        return tryChangeState(2)
    }

    @Keep
    private val stateFix: BaseAdSession = InterstitialEventHandler(this, stateSubject)

    init {
        InterstitialEventLambda(this)
            .let { callback -> stateSubject.subscribe { callback(it) } }
    }

    /**
     * Trying to set specified state as current internal state.
     * Checks if state is possible to be changed to the desirable state.
     *
     * @param newState State to be applied.
     * @return True: if state was changed, false otherwise.
     */
    fun tryChangeState(newState: Int): Boolean {
        // Guards and write run under one lock, so two threads cannot both pass the checks and
        // apply conflicting states.
        lock.withLock {
            if (state == newState) {
                /* State is the same */
                return false
            }
            if (newState == 7) {
                /* Destroyed state is applied by destroy() only */
                return false
            }
            if (state == 1 ||
                state == 4 ||
                state == 6 ||
                state == 7
            ) {
                /* Terminal states */
                return false
            }

            /* Prevent conditions to apply wrong state */
            when (newState) {
                // Allowed moves: 0→1, 0→2, 2→3, 3→5, and 2, 3 or 5 → 4 or 6.
                1 -> if (state != 0) return false
                2 -> if (state != 0) return false
                3 -> if (state != 2) return false
                4 -> if (state < 2) return false
                5 -> if (state < 3) return false
                6 -> if (state < 2) return false
            }

            applyState(newState)
            return true
        }
    }

    /** [tryChangeState], under the name that the networks' callbacks report a state by. */
    fun setState(newState: Int): Boolean = tryChangeState(newState)

    /**
     * No validation here; callers outside tryChangeState must ensure the state is legal.
     */
    internal fun applyState(newState: Int) {
        state = newState
        stateSubject.onNext(newState)
    }

    @CallSuper
    override fun destroy() {
        // destroy skips the transition guards, so it reaches 7 from any state, terminal ones
        // included. A second call does nothing, so completion is signalled once.
        lock.withLock {
            if (state != 7) {
                applyState(7)
                stateSubject.onComplete()
            }
        }
    }

}
