package adstate

import ads.impression.AdImpressionInfo
import app.ads.impression.AdImpression
import adinfo.AdControllerInfoProvider
import io.reactivex.Observable
import util.reactive.Option
import io.reactivex.subjects.BehaviorSubject

/**
 * Stands for an ad format's controller before the ads are set up: the module hands it out at once, and the
 * controller is attached to it when AdsSetup has made it. Until then it tells no impression and no events.
 */
class AdStateHolder : AdControllerInfoProvider {

    private val controller = BehaviorSubject.create<AdControllerInfoProvider>()

    fun attach(provider: AdControllerInfoProvider) {
        controller.onNext(provider)
    }

    override fun getLoadedImpression(): AdImpression? = controller.value?.getLoadedImpression()

    override fun getImpressionStream(): Observable<Option<AdImpression>> =
        controller.switchMap { it.getImpressionStream() }

    override fun getAdEvents(): Observable<AdImpressionInfo> = controller.switchMap { it.getAdEvents() }
}
