package interstitial

import adinfo.AdControllerInfoProvider
import ads.impression.AdImpressionInfo
import app.ads.impression.AdImpression
import interstitialdi.InterstitialControllerDi
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import util.reactive.Option

/**
 * The interstitial format's controller, as the ads module reaches it. The interstitial is issue 10 (see the README): until its
 * controller is built, this one loads no ad, so none is cached and none can show, and its state stays 0 (idle).
 */
internal class InterstitialController(private val di: InterstitialControllerDi) : AdControllerInfoProvider {

    val state = StateTracker()

    /** [state], under the name that AdsSetup reads. */
    val stateTracker get() = state

    val impressionEvents: Observable<Any> = Observable.never()

    fun enable() = di.enabledState.setEnabled(true)

    fun disable() = di.enabledState.setEnabled(false)

    fun isLoaded(placement: String): Boolean = false

    fun canShow(placement: String): Boolean = false

    fun load() = Unit

    fun dismiss() = Unit

    override fun getLoadedImpression(): AdImpression? = null

    override fun getImpressionStream(): Observable<Option<AdImpression>> = Observable.never()

    override fun getAdEvents(): Observable<AdImpressionInfo> = Observable.never()

    /** The states sent to the game (0 idle, 1 cached, 2 shown, 3 clicked, 4 closed). */
    class StateTracker {
        private val subject = BehaviorSubject.createDefault(0)
        val observable: Observable<Int> get() = subject
        val state: Observable<Int> get() = subject
    }
}
