package app.ads.rewarded

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The rewarded format's states as the game gets them (0 idle, 1 cached, 2 shown, 3 clicked, 4 completed, 5 closed),
 * from its ad units' states: loaded (0) cached, playing (3) shown, clicked (5), completed (6), playback error (4) and
 * closed (7) closed, destroyed with no other ad (8) idle. A unit's expiry (1) and show request (2) change nothing.
 */
internal class RewardedStatusHolder {

    private val stateRelay = BehaviorSubject.createDefault(0)

    val state: Observable<Int>
        get() = stateRelay

    fun onStateChanged(state: Int) {
        when (state) {
            // A second loaded ad while one is cached is no news.
            0 -> if (stateRelay.value != 1) stateRelay.onNext(1)
            3 -> stateRelay.onNext(2)
            5 -> stateRelay.onNext(3)
            6 -> stateRelay.onNext(4)
            4, 7 -> stateRelay.onNext(5)
            8 -> stateRelay.onNext(0)
        }
    }
}
