/*
 * Builds two chains in start from the tracker's (code, Activity) events and reports their outcome
 * through the subclass's onRetry. One chain uses code-102 activities, the app lifecycle,
 * NotVisibleActivityFilter, CurrentActivityMatcher and a timer of timeoutSeconds, and ends in
 * onRetry(1); the other turns code-102 events for the resumed activity into code 2 or 3 and passes
 * each through DelayedTimerFactory to onRetry.
 */
package app.mirevel

import androidx.annotation.CallSuper
import et.b0_2
import et.q0_2
import et.r0_2
import java.util.concurrent.TimeUnit
import lifecycle.activity.ActivityTracker
import logging.Logger

abstract class AbstractRetryController(
    internal val repository: ActivityTracker,
    lifecycle: qs.n_2<*>,
    private val log: Logger
) {

    internal val timeoutSeconds: Long = 3
    internal val retryDelay: Long = 2

    /**
     * Both are assigned only inside start, so reading either before start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeoutDisposable: zs.k_2
    lateinit var retryDisposable: zs.k_2

    @CallSuper
    fun start() {
        val appLifecycle = qs.n_2.i(ActivityOnSubscribe(this))

        val expiredActivities = b0_2(
            et.n_2(repository.getEvents(), { Status102Check(it) }),
            { ActivityExtractor(it) }
        )
        val candidates = qs.n_2.s(expiredActivities, appLifecycle)
        val notVisible = et.n_2(candidates, { NotVisibleActivityFilter(it) })
        val currentActivityMatcher = CurrentActivityMatcher(this)
        val matching = et.n_2(notVisible, { currentActivityMatcher(it) })
        // timeoutSeconds is 3, so this timer is built for three seconds.
        val timer = qs.n_2.E(timeoutSeconds, TimeUnit.SECONDS, rt.a_2.b)
        val expiredResponses = et.g(matching, timer)
            .u(rs.a_2.a())

        val setRetryStateOne = SetRetryStateOne(this)
        timeoutDisposable = r0_2(expiredResponses)
            .A({ setRetryStateOne(it) }, xs.a_2.e, xs.a_2.c) as zs.k_2

        val activityMatchesCurrent = ActivityMatchesCurrent(this)
        val responses = et.n_2(
            b0_2(et.n_2(repository.getEvents(), { Is102Check(it) }), { ActivityFromPair(it) }),
            { activityMatchesCurrent(it) }
        )

        // ActivityVisibilityCode gives 2 for an activity that ActivityRules excludes and 3 for any
        // other.
        val visibilityCodes = b0_2(responses, { ActivityVisibilityCode(it) }).k()
        val delayedTimerFactory = DelayedTimerFactory(this)
        val bufferSize = qs.g.c
        xs.b_2.b(bufferSize, "bufferSize")
        // switches to a delayed emission for every distinct visibility code
        val source: Any = visibilityCodes
        // A ys.h_2 source is read at once through call(): null yields et.m.c, and any other value
        // goes singly to delayedTimerFactory; every other source goes through q0_2 with
        // bufferSize.
        val delayedCodes: qs.n_2<Int> = if (source is ys.h_2<*>) {
            val value = source.call()
            if (value == null) {
                @Suppress("UNCHECKED_CAST")
                et.m.c as qs.n_2<Int>
            } else {
                et.k0.b_2({ code: Int -> delayedTimerFactory(code) }, value as Int)
            }
        } else {
            q0_2(visibilityCodes, { code: Int -> delayedTimerFactory(code) }, bufferSize)
        }

        val retryCountSetter = RetryCountSetter(this)
        retryDisposable = delayedCodes
            .u(rs.a_2.a())
            .A({ retryCountSetter(it) }, xs.a_2.e, xs.a_2.c) as zs.k_2
    }

    abstract fun onRetry(retryState: Int)

}
