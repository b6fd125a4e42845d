/*
 * Wraps a MAX banner loader so the banner controller can check the mediator's state, attach it to
 * an activity's container and load banners. Attach and detach go straight to the loader's init and
 * release. A load's AdLoadResult becomes a MediatorResult, and the waterfall is dropped. Timeouts
 * read mediatorConfig on each call, so replacing that var changes the timeout of later loads.
 */
package bannermediator

import ads.impression.MediationAnalyticsParams
import ads.mediator.MediatorResult
import android.app.Activity
import mediation.MediatorConfig
import app.ads.impression.ImpressionId
import app.applovin.MaxBannerLoader
import banner.request.AdLoadResult
import banner.request.AdRequest
import banner2.BannerView2
import io.reactivex.Observable
import io.reactivex.Single
import mediation.MediatorParams

/**
 * The banner's mediator (AppLovin MAX): its banner views are placed in the banner container when attached, and each
 * banner load asks it first. [initObservable] gives an item once the mediator's SDK has started.
 */
internal class BannerMediatorManager(
    var mediatorConfig: MediatorConfig,
    di: BannerMediatorDi,
    private val analyticsParams: MediationAnalyticsParams,
) {
    /**
     * Built once per manager from the dependencies; every member below delegates to it.
     */
    private val loader = MaxBannerLoader(di)

    /**
     * Emits Unit once after the loader's init completable completes; if that completable errors,
     * the error passes through and no item is emitted.
     */
    val initObservable: Observable<Unit> = loader.initCompletable.andThen(Observable.just(Unit))

    val attachState = AttachState()

    val timeouts = Timeouts()

    fun isEnabled(): Boolean = loader.isAvailable

    fun isInitialized(): Boolean = loader.isSdkReady()

    fun attach(activity: Activity, container: BannerView2) = loader.init(activity, container)

    fun detach() = loader.release()

    /**
     * Only the placement goes into the request. A Failure with message "timeout" becomes
     * MediatorResult.Failure("timeout"), and neither result keeps its waterfall.
     */
    fun loadBanner(id: ImpressionId, params: MediatorParams): Single<MediatorResult> =
        loader.requestAd(id, AdRequest(params.placement)).map { result ->
            when (result) {
                is AdLoadResult.Success -> MediatorResult.Success(result.banner)
                is AdLoadResult.Failure -> MediatorResult.Failure(result.message)
            }
        }

    inner class AttachState {
        /**
         * A getter, so it reports the loader's registration at each read rather than at
         * construction.
         */
        val isAttached: Boolean
            get() = loader.isRegistered
    }

    inner class Timeouts {
        fun getTimeout(): Long = mediatorConfig.timeoutMillis

        /**
         * Always zero, so the mediator load starts with no added delay.
         */
        fun getDelay(): Long = 0
    }
}
