package ads.control

import io.reactivex.Observable

/** A full-screen format's controller, as the game's calls reach it: on/off, whether an ad is ready, show. */
interface InterstitialController {

    fun enable()

    fun disable()

    fun isReady(placement: String): Boolean

    fun show(placement: String): Boolean

    /** The format's states as the game gets them. */
    fun asCallbackObservable(): Observable<Int>
}
