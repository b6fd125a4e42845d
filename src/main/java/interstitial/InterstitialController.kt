package interstitial

import adinfo.AdControllerInfoProvider
import ads.control.InterstitialManager
import ads.impression.AdImpressionInfo
import app.ads.impression.AdImpression
import interstitialdi.InterstitialControllerDi
import io.reactivex.Observable
import util.reactive.Option

/**
 * The interstitial format's controller as the ads module reaches it: the interstitial manager
 * ([ads.control.InterstitialManager]), under the names that the module, AdsSetup and the ad info read.
 */
internal class InterstitialController(di: InterstitialControllerDi) : AdControllerInfoProvider {

    val manager = InterstitialManager(di)

    /** The states sent to the game (0 idle, 1 cached, 2 shown, 3 clicked, 4 closed). */
    val state = StateTracker()

    /** [state], under the name that AdsSetup reads. */
    val stateTracker get() = state

    /** Each impression's revenue, as the ad analytics' revenue trackers count it. */
    val impressionEvents: Observable<Any> = manager.grossRevenue.cast(Any::class.java)

    fun enable() = manager.enable()

    fun disable() = manager.disable()

    fun isLoaded(placement: String): Boolean = manager.isReady(placement)

    fun show(placement: String): Boolean = manager.show(placement)

    /** The manager loads by itself (enabled, in the foreground, after each ad and failure): nothing to start. */
    fun load() = Unit

    /** The manager closes no ad of its own accord: nothing to dismiss. */
    fun dismiss() = Unit

    override fun getLoadedImpression(): AdImpression? = manager.getShowingImpressionData()

    override fun getImpressionStream(): Observable<Option<AdImpression>> = manager.asImpressionObservable()

    override fun getAdEvents(): Observable<AdImpressionInfo> = manager.asLoadInfoObservable()

    inner class StateTracker {
        val observable: Observable<Int> get() = manager.asCallbackObservable()
        val state: Observable<Int> get() = manager.asCallbackObservable()
    }
}
