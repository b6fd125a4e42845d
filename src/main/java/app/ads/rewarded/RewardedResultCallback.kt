package app.ads.rewarded

import com.lorrafen.ads.controller.rewarded.RewardedImpl
import io.reactivex.subjects.BehaviorSubject

/**
 * Mends a rewarded ad unit's state when its SDK left a step out: not shown (its show asked for, nothing showed) ends
 * as a playback error (4), shown as playing (3), closed as closed (7); each mend is reported as a state fix first.
 */
internal class RewardedResultCallback(
    private val rewarded: RewardedImpl,
    events: BehaviorSubject<Int>,
) : RewardedBaseController(events) {

    override fun onRetry(errorType: Int) {
        val newState = when {
            errorType == 1 && rewarded.state == 2 -> 4
            errorType == 2 && rewarded.state == 2 -> 3
            errorType == 3 && rewarded.isActive() -> 7
            else -> return
        }
        rewarded.logger.reportStateFix(
            when (errorType) {
                1 -> "NOT_SHOWN"
                2 -> "SHOWN"
                else -> "CLOSED"
            }
        )
        rewarded.tryChangeState(newState)
    }
}
