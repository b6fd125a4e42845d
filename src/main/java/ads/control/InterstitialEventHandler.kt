/*
 * Corrects an interstitial's state on retry: the error type, matched against the current state or
 * readiness, picks a new state, which is reported to the tracker by name and then applied.
 */
package ads.control

import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import io.reactivex.subjects.BehaviorSubject as EventSubject

/**
 * Turns a reported interstitial state into the matching interstitial event.
 */
internal class InterstitialEventHandler(
    val interstitial: InterstitialImpl,
    events: EventSubject<Int>
) : BaseAdSession(events) {

    override fun onRetry(errorType: Int) {
        val newState: Int

        // Errors 1 and 2 act only in state 2, and error 3 only when ready; any other case, such as
        // error 1 in state 3, returns with nothing tracked or changed.
        when {
            errorType == 1 && interstitial.state == 2 -> {
                newState = 4
            }
            errorType == 2 && interstitial.state == 2 -> {
                newState = 3
            }
            errorType == 3 && interstitial.isReady -> {
                newState = 6
            }
            else -> return
        }

        val errorTypeName = when (errorType) {
            1 -> "NOT_SHOWN"
            2 -> "SHOWN"
            3 -> "CLOSED"
            else -> "Not Implemented!"
        }
        interstitial.tracker.onStateFix(errorTypeName)

        interstitial.applyState(newState)
    }
}
