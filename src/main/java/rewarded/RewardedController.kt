package rewarded

import adinfo.AdControllerInfoProvider
import ads.impression.AdImpressionInfo
import app.ads.impression.AdImpression
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import rewardeddi.RewardedControllerDi
import util.reactive.Option

/**
 * The rewarded format's controller, as the ads module reaches it. The rewarded format is issue 10 (see the README): until its
 * controller is built, this one loads no ad, so none is ready and none can show, and its state stays 0 (idle).
 */
internal class RewardedController(private val di: RewardedControllerDi) : AdControllerInfoProvider {

    val state = StateTracker()

    val impressionEvents: Observable<Any> = Observable.never()

    fun enable() = di.enabledState.setEnabled(true)

    fun disable() = di.enabledState.setEnabled(false)

    fun isRewardedReady(placement: String): Boolean = false

    fun showRewarded(placement: String): Boolean = false

    fun isNativeReady(placement: String): Boolean = false

    fun preloadAds() = Unit

    fun resetAds() = Unit

    override fun getLoadedImpression(): AdImpression? = null

    override fun getImpressionStream(): Observable<Option<AdImpression>> = Observable.never()

    override fun getAdEvents(): Observable<AdImpressionInfo> = Observable.never()

    /** The states sent to the game (0 idle, 1 cached, 2 shown, 3 clicked, 4 completed, 5 closed). */
    class StateTracker {
        private val subject = BehaviorSubject.createDefault(0)
        val observable: Observable<Int> get() = subject
    }
}
