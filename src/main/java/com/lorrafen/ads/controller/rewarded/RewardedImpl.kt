package com.lorrafen.ads.controller.rewarded

import android.app.Activity
import android.os.SystemClock
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.lorrafen.ads.AdNetwork
import app.ads.impression.AdImpression
import app.ads.impression.AdImpressionData
import app.analytics.rewarded.RewardedShowEvents
import app.ads.rewarded.DestroyableAdThree
import app.ads.rewarded.RewardedBaseController
import app.ads.rewarded.RewardedCommandHandler
import app.ads.rewarded.RewardedResultCallback
import io.reactivex.subjects.BehaviorSubject
import session.SessionProvider
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * State codes, per the logged labels: 0 IDLE, 2 SHOW_REQUESTED, 3 PLAYING, 5 CLICKED, 6 COMPLETED,
 * 7 CLOSED. 1, 4, 7 and 8 are terminal; 8 is set only via destroy(). isActive covers 2, 3, 5 and
 * 6.
 */
internal abstract class RewardedImpl(
    ad: AdImpressionData,

    /**
     * Rewarded ad events logger.
     */
    internal val logger: RewardedShowEvents,

    /**
     * Current session provider.
     */
    protected val sessionTracker: SessionProvider
) : DestroyableAdThree {

    protected val ad: AdImpression = ad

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

    /** Time when video playing has been started. **/
    protected var lastPlayStartTime: Long = 0

    /** Set once the completed state has been applied. **/
    protected var rewardGranted: Boolean = false

    /** Ad unit state changes. **/
    protected val stateSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(state)

    override fun isActive(): Boolean = state == 2 ||
            state == 3 ||
            state == 5 ||
            state == 6

    override fun getStateObservable(): BehaviorSubject<Int> = stateSubject

    override fun getAdUnit(): AdImpression = ad

    @CallSuper
    override fun show(activity: Activity, placement: String): Boolean {
        this.placement = placement
        // Returns false unless the unit is still in state 0; placement is recorded even then.
        return tryChangeState(2)
    }

    @Keep
    private val stateFix: RewardedBaseController = RewardedResultCallback(this, stateSubject)

    init {
        RewardedCommandHandler(this)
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
        lock.withLock {
            if (state == newState) {
                /* State is the same */
                return false
            }
            if (newState == 8) {
                /* Destroyed state is applied by destroy() only */
                return false
            }
            if (state == 1 ||
                state == 4 ||
                state == 7 ||
                state == 8
            ) {
                /* Terminal states */
                return false
            }

            /* Prevent conditions to apply wrong state */
            when (newState) {
                // Allowed moves: 0→1 or 2, 2→3, 3→5, 3 or 5→6, and 2, 3, 5 or 6 → 4 or 7.
                1 -> if (state != 0) return false
                2 -> if (state != 0) return false
                3 -> if (state != 2) return false
                4 -> if (state < 2) return false
                5 -> if (state < 3) return false
                6 -> if (state < 3) return false
                7 -> if (state < 2) return false
            }

            // A close after playback started, with no reward yet, in an active session, on a
            // network outside these four, is checked for a missed completion.
            if (newState == 7 &&
                !rewardGranted && (state == 3 || state == 5) && /* Video playback already started. */
                sessionTracker.isActive() && /* Session is active. */
                ad.network !in listOf(
                    AdNetwork.ADMOB,
                    AdNetwork.ADMOB_DALVAVEL,
                    AdNetwork.GOOGLE_AD_MANAGER,
                    AdNetwork.FACEBOOK
                )
            ) {
                val startTime = SystemClock.elapsedRealtime()
                val toTime = startTime - lastPlayStartTime
                // After at least 12,000 ms of playback (started at 50,000, closed at 63,000 gives
                // 13,000), 6 is applied before 7, so observers see COMPLETED then CLOSED.
                if (toTime >= 12_000) {
                    /* Sending fix. */
                    applyState(6)

                    // This tag shadows the class field. state is already 6 after applyState, so
                    // the label logged is always COMPLETED.
                    val tag = when (state) {
                        0 -> "IDLE"
                        1 -> "EXPIRED"
                        2 -> "SHOW_REQUESTED"
                        3 -> "PLAYING"
                        4 -> "PLAYBACK_ERROR"
                        5 -> "CLICKED"
                        6 -> "COMPLETED"
                        7 -> "CLOSED"
                        8 -> "DESTROYED"
                        else -> "Not Implemented!"
                    }
                    logger.reportStateFix(tag)
                }
            }
            applyState(newState)
            return true
        }
    }

    internal fun applyState(newState: Int) {
        state = newState
        when (newState) {
            3 -> {
                // elapsedRealtime is unaffected by wall-clock changes, matching the subtraction in
                // tryChangeState.
                lastPlayStartTime = SystemClock.elapsedRealtime()
            }
            // rewardGranted is never reset, so the completion fix runs at most once per instance.
            6 -> {
                rewardGranted = true
            }
        }
        stateSubject.onNext(newState)
    }

    @CallSuper
    override fun destroy() {
        lock.withLock {
            // destroy skips the transition guards and reaches 8 from any state. A repeat call does
            // nothing, so completion is signalled once.
            if (state != 8) {
                applyState(8)
                stateSubject.onComplete()
            }
        }
    }
}
