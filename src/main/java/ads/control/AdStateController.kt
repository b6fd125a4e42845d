package ads.control

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AdStateController {

    /**
     * Holds 0 until the first event is dispatched.
     */
    val stateRelay = BehaviorSubject.createDefault<Int>(0)

    init {
        // The listener does nothing on each change.
        stateRelay.subscribe(StateListener)
    }

    // Maps incoming ad events to controller states; other events are ignored.
    fun dispatch(state: Int) {
        when (state) {
            0 -> {
                // Event 0 is dropped while value reports 1, so repeated 0 events do not emit 1
                // again.
                if (stateRelay.value == 1) return
                stateRelay.onNext(1)
            }
            3 -> {
                stateRelay.onNext(2)
            }
            // Events 4 and 6 both lead to state 4.
            4 -> {
                stateRelay.onNext(4)
            }
            5 -> {
                stateRelay.onNext(3)
            }
            6 -> {
                stateRelay.onNext(4)
            }
            7 -> {
                stateRelay.onNext(0)
            }
        }
    }

    /** [dispatch], under the name that the interstitial controller reports an ad unit's state by. */
    fun onStateChanged(state: Int) = dispatch(state)

    /** [stateRelay], under the name that the interstitial controller reads. */
    val state: Observable<Int>
        get() = stateRelay

    // Receives every state change without further handling.
    private object StateListener : Function1<Int, Unit> {
        override fun invoke(p1: Int) {
        }
    }
}
