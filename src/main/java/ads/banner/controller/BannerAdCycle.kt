package ads.banner.controller

import ad.banner.BannerEvents
import ads.banner.BannerLoader
import ads.banner.config.BannerConfig
import ads.banner2.BannerHeightProvider
import ads.dalvavel.AdResult
import ads.dalvavel.DalvaVelLoader
import ads.impression.AdImpressionInfo
import ads.mediator.MediatorResult
import analytics.BannerLogData
import app.ads.AdFormat2
import app.ads.AuctionType
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId
import app.install.IdStore
import app.lazy.TimeSource
import app.stability.DeviceResourcesImpl
import banner2.BannerAd
import banner3.BannerModule
import bannermediator.BannerMediatorManager
import bannerpostbid.BannerDalvaVelManager
import clock.Clock
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/** Whether the banner still holds its view (it is not destroyed). */
internal fun BannerAd.isLoaded(): Boolean = getStateObservable().value != DESTROYED

internal fun BannerAd.getImpressionData(): AdImpression = getAdConfig()

private const val DESTROYED = 3

internal fun isMainThread(): Boolean = android.os.Looper.myLooper() == android.os.Looper.getMainLooper()

/**
 * One of the banner controller's two slots: loads a banner through the mediator, then lets the post-bid auction try to
 * beat it (when its bidders are ready), keeps the winner until it is shown and released, and tells the controller how
 * the load ended through [callback] (an ad: shown, then closed for the other slot to load; none: failed).
 */
internal class BannerAdCycle(
    var config: BannerConfig,
    timeProvider: TimeSource,
    private val index: Int,
    val mediator: BannerMediatorManager,
    private val dalvaVelManager: BannerDalvaVelManager,
    private val analytics: BannerEvents,
    private val revenueSubject: PublishSubject<Double>,
    private val callback: BannerCallback,
    private val diagnostics: DeviceResourcesImpl,
    private val heightProvider: BannerHeightProvider,
) {
    /** The impression id of the current load; a new one for each load. */
    val cycle = Cycle()

    val clock = Clock { timeProvider.getTimeMillis() }

    var placement: String = ""

    @Volatile
    var isLoading = false

    var isResetPending = false

    /** The banner won by the last load, until it is released. */
    var currentBanner: BannerAd? = null
        private set

    val disposables = CompositeDisposable()

    val adEventsSubject = PublishSubject.create<AdImpressionInfo>()

    val adEvents = adEventsSubject.hide()

    val impressionTracker = ImpressionTracker()

    val logger = Logger()

    private var dalvaVelLoader: DalvaVelLoader<BannerAd>? = null

    private var startTime = 0L

    fun logState() {
        BannerModule.d("[$index][${cycle.id.id}] loading=$isLoading banner=${currentBanner != null}")
    }

    /** The mediator's answer to the load that started at [startTime]. */
    fun onLoadResult(result: MediatorResult, startTime: Long) {
        this.startTime = startTime
        when (result) {
            is MediatorResult.Success -> {
                result.ad.setHeightController(heightProvider)
                setCurrentBanner(result.ad)
                analytics.onMediationFinished(AdFormat2.BANNER, startTime, cycle.id, result.ad.getAdConfig(), null)
            }
            is MediatorResult.Failure ->
                analytics.onMediationFinished(AdFormat2.BANNER, startTime, cycle.id, null, result.error)
        }
        // Without waiting for the auction, the mediator's banner may show right away.
        if (!config.isWaitAuctionEnabled() && currentBanner?.isActive() == false) callback.onAdShown()
        startDalvaVel(currentBanner?.getAdConfig()?.revenue)
    }

    /** A load that could not be made (the mediator not ready): ends like a mediator failure. */
    fun onLoadFailed(message: String, startTime: Long) = onLoadResult(MediatorResult.Failure(message), startTime)

    fun toFailedResult(error: Throwable): MediatorResult = MediatorResult.Failure(error.toString())

    /** The post-bid auction, with the mediator's price to beat; ends the load when it can't run. */
    private fun startDalvaVel(price: Double?) {
        if (!isLoading) return
        adEventsSubject.onNext(AdImpressionData(AdFormat2.BANNER, cycle.id.id, AuctionType.DALVAVEL))
        if (!dalvaVelManager.isReady()) {
            stop()
            return
        }
        val loader = dalvaVelManager.createRequest(cycle.id, placement, price)
        dalvaVelLoader = loader
        disposables.add(
            loader.load()
                .onErrorReturn { AdResult.Failure(it.toString()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result is AdResult.Success) {
                        result.ad.setHeightController(heightProvider)
                        setCurrentBanner(result.ad)
                    }
                    dalvaVelLoader = null
                    stop()
                }
        )
    }

    /** Ends the load: the controller is told of the banner (shown, then closed) or of none (failed). */
    private fun stop() {
        if (!isLoading) return
        isLoading = false
        disposables.clear()
        adEventsSubject.onNext(AdImpressionData(AdFormat2.BANNER, cycle.id.id))
        val banner = currentBanner
        if (banner != null) {
            analytics.onBannerLoaded(banner.getAdConfig())
            callback.onAdLoaded(banner.getAdConfig())
            callback.onAdShown()
            callback.onAdClosed()
        } else {
            analytics.onBannerFailed(cycle.id)
            callback.onAdFailed()
        }
    }

    /** An active banner is kept (a new one is destroyed); any other is destroyed when replaced. */
    private fun setCurrentBanner(banner: BannerAd?) {
        if (banner != null && currentBanner?.isActive() == true) return banner.destroy()
        currentBanner?.destroy()
        currentBanner = banner
        // Each impression (state 1) gives its revenue.
        banner?.getStateObservable()?.filter { it == 1 }?.subscribe { revenueSubject.onNext(banner.getAdConfig().revenue) }
    }

    /**
     * Shows the banner that this slot holds unless it shows already; false when there is none to show (or the load
     * still waits for its auction).
     */
    fun isReadyToShow(): Boolean {
        if (isLoading && config.isWaitAuctionEnabled()) return false
        val banner = currentBanner ?: return false
        if (banner.isActive()) return false
        return banner.show()
    }

    fun releaseBanner() = setCurrentBanner(null)

    fun cancelLoading(dispose: Boolean) {
        isLoading = false
        if (dispose) disposables.clear()
        dalvaVelLoader = null
    }

    /** The load's impression ids: a new one for each load ([next]); [reset] renews it at once. */
    inner class Cycle {
        private val ids = IdStore(BannerModule)

        val id: ImpressionId
            get() = ids.getId()

        fun next() = ids.renew()

        fun reset() = ids.renew()
    }

    /** Tells the banner analytics that a load starts. */
    inner class ImpressionTracker {
        fun onLoadStarted(id: ImpressionId) = analytics.onBannerRequested(id)
    }

    /** The load's attempt, as the banner analytics log it. */
    inner class Logger {
        var builder: BannerLogData.Builder? = null

        val adInfo: String
            get() = "banner[$index]"

        fun onRequest(auctionType: AuctionType) {
            builder?.onRequest(auctionType, clock.now())
            if (diagnostics.activeThreadCount > (config.threadCountLimit ?: Int.MAX_VALUE)) {
                BannerModule.d("[$index] ${diagnostics.activeThreadCount} threads, above the banner's limit")
            }
        }
    }
}

private typealias AdImpressionData = ads.impression.AdImpressionData2
