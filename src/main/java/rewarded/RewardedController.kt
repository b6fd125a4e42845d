package rewarded

import adinfo.AdControllerInfoProvider
import ads.banner.controller.isMainThread
import ads.common.activityStream
import ads.impression.AdImpressionData2
import ads.impression.AdImpressionInfo
import app.ads.AdFormat2
import app.ads.AuctionType
import app.ads.impression.AdImpression
import app.ads.rewarded.DestroyableAdThree
import app.analytics.rewarded.RewardedEventsReporter
import app.core.AdResult
import config.FormatConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import rewardeddi.RewardedControllerDi
import util.reactive.None
import util.reactive.Option
import util.reactive.Some
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * The rewarded format's controller, in the shape of the interstitial manager: while the game has it enabled (and the
 * config has it on, the app is in the foreground, the mediator has started and there is a connection) it keeps one
 * rewarded ad unit loaded: first from the mediator (AppLovin MAX), then through the post-bid auction (when the config's
 * "dalvavel" is on), whose winner beats the mediator ad's revenue and replaces it; a load that ends without an ad is
 * retried after the config's waits. The unit's states reach the game through [RewardedStatusHolder][app.ads.rewarded.RewardedStatusHolder]
 * (0 idle, 1 cached, 2 shown, 3 clicked, 4 completed, 5 closed); a unit that ends (expired, playback error, closed) is
 * dropped and the next one loads.
 */
internal class RewardedController(private val di: RewardedControllerDi) : AdControllerInfoProvider {

    private val enabledState = di.enabledState
    private val mediator = di.mediatorManager
    private val dalvaVel = di.dalvaVelManager
    private val impression = di.logger
    private val analytics = RewardedEventsReporter(di.impressionTracker.logger, di.impressionTracker.impressionLogger)
    private var config = di.config
    private var loadSubscription: Disposable? = null
    private var retryTimer: Disposable? = null

    private val revenueSubject = PublishSubject.create<Double>()
    private val impressionSubject = PublishSubject.create<Option<AdImpression>>()
    private val loadInfoSubject = PublishSubject.create<AdImpressionInfo>()

    /** The loaded unit that a show uses; replacing or clearing it destroys the one before. */
    private var currentAd: DestroyableAdThree? = null
        set(value) {
            field?.destroy()
            // With no other ad, the game's state goes back to idle.
            if (field != null && value == null) di.statusHolder.onStateChanged(8)
            field = value
            value?.getStateObservable()?.observeOn(AndroidSchedulers.mainThread())?.subscribe { onUnitState(value, it) }
        }

    val state = StateTracker()

    /** Each impression's revenue, as the ad analytics' revenue trackers count it. */
    val impressionEvents: Observable<Any> = revenueSubject.cast(Any::class.java)

    init {
        enabledState.enabledObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                if (enabled) {
                    maybeLoad()
                } else {
                    loadSubscription?.dispose()
                    loadSubscription = null
                    if (currentAd?.isActive() == false) currentAd = null
                }
            }
        // 101: the application came to the foreground, 100: it went to the background.
        di.applicationTracker.asObservable(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                when (state) {
                    101 -> maybeLoad()
                    // No retry runs in the background; the next foreground event starts a load again.
                    100 -> retryTimer?.dispose()
                }
            }
        di.connectionManager.asConnectionObservable().skip(1L).filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { maybeLoad() }
        mediator.components.session
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { maybeLoad() }
    }

    fun enable() = enabledState.setSessionActive(true)

    fun disable() = enabledState.setSessionActive(false)

    /** Only a loaded unit and the placement count; the checks of [showRewarded] are not applied. */
    fun isRewardedReady(placement: String): Boolean =
        currentAd?.isActive() == false && config.isPlacementEnabled(placement)

    fun showRewarded(placement: String): Boolean {
        if (!enabledState.isConfigEnabled || !enabledState.isSessionActive) return false
        if (!config.isOfflineShowAllowed() && !di.connectionManager.isNetworkAvailable()) return false
        if (!config.isPlacementEnabled(placement)) return false
        analytics.reportNeeded(placement)
        val tryShow = {
            val activity = di.activityTracker.getResumedActivity()
            val ad = currentAd
            if (activity != null && ad != null && ad.show(activity, placement)) {
                impression.onShow()
                impressionSubject.onNext(Some(ad.getAdUnit()))
                true
            } else {
                false
            }
        }
        // The show has to run on the main thread; off it, this thread waits for its result.
        return if (isMainThread()) tryShow() else Single.fromCallable(Callable { tryShow() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(false)
            .blockingGet()
    }

    /** There is no rewarded native format. */
    fun isNativeReady(placement: String): Boolean = false

    fun preloadAds() = onMain { maybeLoad() }

    /** Drops a loaded unit that is not on screen, and loads the next one. */
    fun resetAds() = onMain {
        if (currentAd?.isActive() == false) currentAd = null
        maybeLoad()
    }

    /** Applies the ad config's rewarded settings when they changed (each config update, ConfigUpdater). */
    fun updateConfig(newConfig: FormatConfig) {
        if (config == newConfig) return
        config = newConfig
        enabledState.setEnabled(newConfig.isEnabled)
        di.retryStrategy.update(newConfig.retryTimeouts)
        mediator.mediatorConfig = newConfig.mediatorAdUnitConfig
        dalvaVel.update(newConfig.dalvaVelConfig)
    }

    override fun getLoadedImpression(): AdImpression? = currentAd?.takeIf { it.isActive() }?.getAdUnit()

    override fun getImpressionStream(): Observable<Option<AdImpression>> = impressionSubject

    override fun getAdEvents(): Observable<AdImpressionInfo> = loadInfoSubject

    private fun onMain(action: () -> Unit) {
        Completable.fromAction(action).subscribeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    /** Unit states: 0 loaded, 1 expired, 2 show requested, 3 playing, 4 playback error, 5 clicked, 6 completed, 7 closed. */
    private fun onUnitState(unit: DestroyableAdThree, unitState: Int) {
        // A unit already replaced says nothing more to the game.
        if (unit !== currentAd) return
        di.statusHolder.onStateChanged(unitState)
        when (unitState) {
            3 -> {
                analytics.onImpression(unit.getAdUnit())
                revenueSubject.onNext(unit.getAdUnit().revenue)
            }
            1, 4, 7 -> {
                if (unitState != 1) impressionSubject.onNext(None)
                currentAd = null
                maybeLoad()
            }
        }
    }

    private fun maybeLoad() {
        retryTimer?.dispose()
        retryTimer = null
        if (!enabledState.isConfigEnabled || !enabledState.isSessionActive) return
        if (!di.applicationTracker.isForeground() || !di.connectionManager.isNetworkAvailable()) return
        if (loadSubscription != null || currentAd != null || !mediator.isReady()) return

        impression.onLoadStart()
        val id = impression.id
        val startTime = di.calendar.getTimeMillis()
        analytics.reportRequest(id)
        loadInfoSubject.onNext(AdImpressionData2(AdFormat2.REWARDED, id.id, AuctionType.MEDIATOR))
        loadSubscription = di.activityTracker.activityStream().firstOrError()
            .flatMap { activity -> mediator.load(activity, id) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onLoaded(result, startTime) },
                { onLoaded(AdResult.Failure(it.message ?: "error", null), startTime) }
            )
    }

    private fun onLoaded(result: AdResult, startTime: Long) {
        loadSubscription = null
        val ad = (result as? AdResult.Success)?.response
        analytics.onMediationFinished(AdFormat2.REWARDED, startTime, impression.id, ad?.getAdUnit(), (result as? AdResult.Failure)?.message)
        if (!dalvaVel.isReady()) return onAuctionEnded(ad)
        // The auction has to beat the mediator ad's revenue; its winner replaces the mediator ad.
        loadInfoSubject.onNext(AdImpressionData2(AdFormat2.REWARDED, impression.id.id, AuctionType.DALVAVEL))
        loadSubscription = di.activityTracker.activityStream().firstOrError()
            .flatMap { activity -> dalvaVel.createLoader(activity, impression.id, ad?.getAdUnit()?.revenue).load() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bid ->
                loadSubscription = null
                val winner = (bid as? ads.dalvavel.AdResult.Success)?.ad
                if (winner != null) ad?.destroy()
                onAuctionEnded(winner ?: ad)
            }, { loadSubscription = null; onAuctionEnded(ad) })
    }

    private fun onAuctionEnded(ad: DestroyableAdThree?) {
        loadInfoSubject.onNext(AdImpressionData2(AdFormat2.REWARDED, impression.id.id))
        if (ad != null) {
            di.retryStrategy.reset()
            analytics.reportCached(ad.getAdUnit())
            currentAd = ad
        } else {
            analytics.reportFailed(impression.id)
            retryTimer = Completable.timer(di.retryStrategy.delayMillis(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { maybeLoad() }
        }
    }

    /** The states sent to the game (0 idle, 1 cached, 2 shown, 3 clicked, 4 completed, 5 closed). */
    inner class StateTracker {
        val observable: Observable<Int> get() = di.statusHolder.state
    }
}
