/*
 * Shows a banner in the current activity and rotates it between two ad cycles, keyed 1 and 2. The
 * public entry points go through startBanner, which checks the flags, height, placement and
 * activity, then builds or reuses a BannerContainer and starts loading. Loading depends on three
 * atomic flags, set in order: started, then running, then resumed. startLoadCycle requests an ad
 * only when all three are set and every other gate passes. The callbacks close the loop: onAdShown
 * triggers the first swap, swapBanners publishes the impression and restarts the timers, and
 * onAdFailed schedules a retry.
 */
package ads.banner.controller

import android.app.Activity
import android.widget.FrameLayout
import ads.impression.AdImpressionInfo
import ads.impression.AdTraceEvent
import analytics.BannerLogData
import app.ads.AdFormat2 as AdFormat
import app.ads.AuctionType
import app.ads.impression.AdImpression
import ads.banner.config.BannerConfig
import banner2.BannerContainer
import banner2.BannerContainerParams
import banner2.BannerController
import banner2.BannerPosition
import bannerdi.BannerControllerDi as AppComponents
import util.reactive.None
import util.reactive.Option
import util.reactive.Some
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import listener.ImpressionListener
import mediation.MediatorParams
import rx.RxUtils
import timer.RepeatingTimer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows a banner inside the current activity layout and alternates between two ad cycles,
 * swapping the shown one on a refresh timer. Keeps all visibility / loading decisions
 * (network, session, feature flag, container availability) in one place.
 */
internal class BannerController2(
    components: AppComponents,
) : BannerController, ImpressionListener, BannerCallback {

    /**
     * Collaborators are read once from the component graph. Only config is reassigned later, by
     * updateConfig.
     */
    private val sessionState = components.applicationTracker
    private val activityProvider = components.activityTracker
    private val networkMonitor = components.connectionManager
    private val bannerPresenter = components.mediator
    private val visibilityTracker = components.containerTracker
    private val bannerLoader = components.bannerAnalytics
    private val cycleTimer = components.retryStrategy
    private val featureFlags = components.enableState
    private val freqCapCounter = components.freqCapCounter
    private val containerHolder = components.heightProvider
    private var config = components.adConfig
    /**
     * Set by startBanner once all its checks pass. Cleared by release or by activity state 202, so
     * a second start while set returns early.
     */
    private val started = AtomicBoolean(false)
    /**
     * True between startLoading and hideBanner2. resumeLoading does nothing while it is false.
     */
    private val running = AtomicBoolean(false)
    /**
     * Follows the session state through pauseLoading and resumeLoading. startLoadCycle needs it
     * together with running.
     */
    private val resumed = AtomicBoolean(false)
    /**
     * Held weakly so get() can return null once the activity is collected or cleared by
     * destroyBanner. Callers must handle that null.
     */
    private var activityRef = WeakReference<Activity>(null)
    /**
     * Rebuilt by each startLoading with the placement captured in its callback. It starts and
     * stops along with the refresh timer, and hideBanner2 sets it to null.
     */
    var reloadTimer: RepeatingTimer? = null
    private val loadedSignals = PublishSubject.create<Double>()
    /**
     * Stores the count that onAdLoaded increments, and supplies the refreshTimings that
     * swapBanners reads.
     */
    private val impressionCounter = LegIntSwitchListener(config.getRefreshConfig(), components.bannerStorage)

    /**
     * Both cycles share the presenter, trackers and loadedSignals, and report back through this
     * controller as BannerCallback.
     */
    private val adUnits = mapOf(
        1 to BannerAdCycle(
            config,
            components.timeProvider,
            1,
            bannerPresenter,
            visibilityTracker,
            bannerLoader,
            loadedSignals,
            this,
            components.bannerDiagnostics,
            containerHolder
        ),
        2 to BannerAdCycle(
            config,
            components.timeProvider,
            2,
            bannerPresenter,
            visibilityTracker,
            bannerLoader,
            loadedSignals,
            this,
            components.bannerDiagnostics,
            containerHolder
        )
    )

    /**
     * Merges the event streams of both cycles, so subscribers see trace events from either cycle
     * in one stream.
     */
    private val adEventStream: Observable<AdImpressionInfo> = Observable.merge(
        adUnits.values.map { it.adEvents }
    )

    /**
     * swapBanners emits Some(impression) when it shows a banner, and destroyBanner emits None on
     * teardown.
     */
    private val impressionSubject = PublishSubject.create<Option<AdImpression>>()
    private val impressions: Observable<Option<AdImpression>> = impressionSubject

    private var bannerView: BannerContainer? = null
    private var loadDisposable: Disposable? = null
    /**
     * Key of the cycle that startLoadCycle loads into. onAdClosed moves it to the other key.
     */
    private var currentIndex = 1
    /**
     * Null before the first swap and after destroyBanner. In that state swapBanners starts from
     * currentIndex instead of alternating.
     */
    private var lastShownIndex: Int? = null
    /**
     * Calls onSwapRequest when its interval ends. onAdShown treats a null timer here as meaning no
     * swap has been scheduled yet.
     */
    private val refreshScheduler = RefreshTimer(::onSwapRequest)

    /**
     * Runs startLoadCycle after a delay. While its timer is non-null, startLoadCycle returns
     * early, so a pending retry or preload blocks extra loads.
     */
    private val cycleScheduler = PurposeSwitchListener(sessionState, ::startLoadCycle)

    init {
        // skip(1) drops the first emission, so only later true values (reconnections) start a load
        // cycle.
        networkMonitor.asConnectionObservable()
            .skip(1)
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { startLoadCycle() }

        // The first value is dropped here too. A later switch to disabled releases the banner.
        featureFlags.asEnabledObservable()
            .skip(1)
            .filter { !it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { release() }

        // A load is retried on each emission because startLoadCycle returns early while
        // bannerPresenter.isEnabled() is false.
        bannerPresenter.initObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Attach the mediator to the existing container if it is not attached yet.
                bannerView?.let { container ->
                    activityRef.get()?.let { activity ->
                        if (!bannerPresenter.attachState.isAttached) {
                            bannerPresenter.attach(activity, container)
                        }
                    }
                }
                startLoadCycle()
            }

        sessionState.asObservable(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A value of 101 resumes loading and any other value pauses it. The resumed flag
                // makes repeated calls do nothing.
                if (it == 101) resumeLoading() else pauseLoading()
            }
    }

    // region ImpressionListener
    override fun onAdLoaded(impressionData: AdImpression) {
        // Counts every loaded ad and saves the count at once.
        impressionCounter.impressionCount++
        impressionCounter.save()
    }
    // endregion

    // region BannerCallback
    override fun onAdClosed() {
        // Takes the first key other than currentIndex, which turns 1 into 2 and 2 into 1. Then it
        // resets the retry backoff.
        val key = adUnits.keys.firstOrNull { it != currentIndex }
        currentIndex = key ?: currentIndex
        cycleTimer.reset()
    }

    override fun onAdFailed() {
        // Takes the next delay from the retry strategy and runs startLoadCycle after it.
        val process = cycleTimer.nextDelay()
        cycleScheduler.start(process)
    }

    override fun onAdShown() {
        // Only the first shown ad swaps directly. Once refreshScheduler holds a timer, later swaps
        // come from its timeouts.
        if (refreshScheduler.timer == null) {
            refreshScheduler.onTimeout.invoke()
        }
    }
    // endregion

    // region BannerController
    override fun showBanner(placement: String, position: BannerPosition, layout: FrameLayout?) {
        startBanner(this, placement, position, layout)
    }

    override fun placeBanner(placement: String, position: BannerPosition, offset: Int) {
        startBanner(this, placement, position, offset = offset)
    }

    /**
     * getAndSet lets teardown run once per start; a repeat call, or one before startBanner,
     * returns. Teardown touches views, so it runs on the main thread.
     */
    override fun release() {
        if (!started.getAndSet(false)) return
        if (isMainThread()) {
            hideOrDestroyBanner()
        } else {
            Completable.fromAction { hideOrDestroyBanner() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Checks the cycles in map order (key 1, then 2) and returns the impression data of the first
     * loaded banner, or null if none is loaded.
     */
    override fun getLoadedImpression(): AdImpression? =
        adUnits.values
            .mapNotNull { it.currentBanner?.takeIf { banner -> banner.isLoaded() }?.getImpressionData() }
            .firstOrNull()

    override fun getImpressionStream(): Observable<Option<AdImpression>> = impressions

    override fun getAdEvents(): Observable<AdImpressionInfo> = adEventStream

    override fun getBannerHeight(): Int {
        // Updates the holder from the resumed activity when there is one. startBanner treats a
        // height of 0 or less as no room.
        activityProvider.getResumedActivity()?.let(containerHolder::update)
        return containerHolder.getContainerHeight()
    }

    /**
     * Only turns the flag off. The disabled value reaches release through the observer in init.
     */
    override fun hideBanner() = this.featureFlags.setBannerEnabled(false)

    override fun loadBanner() = this.featureFlags.setBannerEnabled(true)
    // endregion

    // region Internal lifecycle
    fun startLoading(placement: String) {
        // Only the first call after hideBanner2 gets past this check. It then gives both cycles
        // the new placement, shows the container and resumes.
        if (running.getAndSet(true)) return
        reloadTimer = RepeatingTimer { bannerLoader.onBannerShowing(placement) }
        adUnits.values.forEach { it.placement = placement }
        bannerView?.show()
        resumeLoading()
    }

    fun pauseLoading() {
        // Stops both timers but keeps them, so resumeLoading can start them again.
        if (!resumed.getAndSet(false)) return
        refreshScheduler.isActive = false
        refreshScheduler.timer?.stop()
        reloadTimer?.stop()
    }

    fun resumeLoading() {
        // Needs running first, so a session resume before startLoading does nothing.
        if (!running.get()) return
        if (resumed.getAndSet(true)) return
        refreshScheduler.isActive = true
        refreshScheduler.timer?.start()
        reloadTimer?.start()
        startLoadCycle()
    }

    /**
     * Stops loading and hides the banner container without destroying it.
     */
    fun hideBanner2() {
        // pauseLoading must run before reloadTimer is set to null, or that timer would never be
        // stopped.
        if (!running.getAndSet(false)) return
        pauseLoading()
        reloadTimer = null
        bannerView?.hide()
    }

    /**
     * Keeps the container for reuse when that is allowed and its activity is still alive,
     * otherwise destroys the banner.
     */
    private fun hideOrDestroyBanner() {
        // The container is kept only if reuse is on, the flag is enabled, a container exists and
        // its activity is still held and not finishing. A collected activity gives null, which
        // forces destruction.
        val keepContainer = config.isContainerReuseEnabled() && featureFlags.isEnabled() &&
            bannerView != null && activityRef.get()?.isFinishing == false
        if (keepContainer) {
            hideBanner2()
        } else {
            destroyBanner(this)
        }
    }
    // endregion

    // region Core load cycle
    /**
     * Checks every precondition and starts loading an ad in the current cycle unless it is
     * already loading or holds a banner.
     */
    fun startLoadCycle() {
        // Any failed gate ends the call silently. A pending cycleScheduler timer also stops it, so
        // retries and preloads don't stack up.
        if (!featureFlags.isAppEnabled() || !featureFlags.isBannerAllowed() || !running.get() || !resumed.get() || !sessionState.isForeground() || !bannerPresenter.isEnabled() || !networkMonitor.isNetworkAvailable() || cycleScheduler.timer != null) return
        // With a limit of 5 and a cap count of 5, the cycle goes through onAdFailed and waits for
        // a retry delay instead of loading. Without a limit, this check is skipped.
        if (config.getImpressionLimit()?.toInt()?.let { freqCapCounter.getCount() >= it } == true) {
            onAdFailed(); return
        }

        val entry = adUnits[currentIndex] ?: return
        // A cycle that is loading or already holds a banner, loaded or not, is only logged. A
        // request starts only from an empty, idle cycle.
        when {
            entry.isLoading -> entry.logState()
            entry.currentBanner?.isLoaded() == true -> entry.logState()
            entry.currentBanner != null -> entry.logState()
            else -> {
                // Set before anything else, so a call that re-enters while this runs falls into
                // the first branch.
                entry.isLoading = true
                // A pending reset restarts the cycle before next() advances it. That id is then
                // used by the tracker, the log builder and the trace event.
                if (entry.isResetPending) {
                    entry.isResetPending = false
                    entry.cycle.reset()
                }
                entry.cycle.next()
                entry.logState()
                entry.impressionTracker.onLoadStarted(entry.cycle.id)
                entry.logger.builder = BannerLogData.Builder(entry.logger.adInfo, entry.cycle.id)
                if (entry.isLoading) {
                    entry.logState()
                    // Taken before the request, so both the failure path and the result handler
                    // measure from the same start.
                    val startTime = entry.clock.now()
                    entry.adEventsSubject.onNext(
                        AdTraceEvent(
                            AdFormat.BANNER,
                            entry.cycle.id.id,
                            AuctionType.MEDIATOR
                        )
                    )
                    entry.logger.onRequest(AuctionType.MEDIATOR)
                    // Without an initialized mediator, the load fails at once through the cycle's
                    // failure path.
                    if (!entry.mediator.isInitialized()) {
                        entry.logState()
                        entry.onLoadFailed(message = "Not initialized.", startTime = startTime)
                    } else {
                        // Wraps the load in the mediator's timeout and delay, in milliseconds, and
                        // turns errors into a failed result. The result is handled on the main
                        // thread, and the subscription goes to the cycle's disposables.
                        RxUtils.timeout(
                            entry.mediator.loadBanner(entry.cycle.id, MediatorParams(entry.placement)),
                            entry.mediator.timeouts.getTimeout(),
                            entry.mediator.timeouts.getDelay(),
                            TimeUnit.MILLISECONDS,
                            AndroidSchedulers.mainThread()
                        )
                            .onErrorReturn { error -> entry.toFailedResult(error) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { result -> entry.onLoadResult(result, startTime) }
                            .let(entry.disposables::add)
                    }
                }
            }
        }
    }
    // endregion

    // region Swap handling
    /**
     * Fired by the refresh timer; swaps the shown banner on the main thread.
     */
    private fun onSwapRequest() {
        // The timer callback may run on another thread. Swapping touches views, so it moves to the
        // main thread.
        if (isMainThread()) {
            swapBanners()
        } else {
            Completable.fromAction { swapBanners() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Shows the loaded ad of the cycle that was not shown last, restarts the refresh and
     * preload timers and releases the banners of the other cycles.
     */
    private fun swapBanners() {
        // The first swap uses currentIndex. After that the index alternates: a lastShownIndex of 1
        // gives 2, and 2 gives 1.
        val index = when (lastShownIndex) {
            null -> currentIndex
            1 -> 2
            else -> 1
        }
        val entry = adUnits[index] ?: return
        // If the chosen cycle isn't ready, nothing changes and no timer restarts.
        if (!entry.isReadyToShow()) return

        val impressionData = entry.currentBanner?.getImpressionData()
        if (impressionData != null) {
            impressionSubject.onNext(Some(impressionData))
        }
        lastShownIndex = index
        // The interval can depend on the shown ad's network. That network is null when there is no
        // impression data.
        val refreshInterval = impressionCounter.refreshTimings.getRefreshInterval(impressionData?.network)
        refreshScheduler.start(refreshInterval)
        // Every other cycle drops its banner, so startLoadCycle can load into it again.
        adUnits.forEach { (key, cycle) ->
            if (key != index) {
                cycle.releaseBanner()
            }
        }
        val process = impressionCounter.refreshTimings.getPreloadDelay()
        cycleScheduler.start(process)
    }
    // endregion

    companion object {
        private fun startBanner(
            controller: BannerController2,
            placement: String,
            position: BannerPosition,
            layout: FrameLayout? = null,
            offset: Int = 0
        ) {
            // Checks the same app and banner flags as startLoadCycle, then needs a positive
            // height, an enabled placement and a tracked activity. Any failure returns before
            // started is claimed.
            if (!controller.featureFlags.isAppEnabled() || !controller.featureFlags.isBannerAllowed()) return
            val height = controller.getBannerHeight()
            if (height <= 0) return
            if (!controller.config.isPlacementEnabled(placement)) return
            val activity =
                controller.activityProvider.getLastActivity(100, 101, 102) ?: return
            if (controller.started.getAndSet(true)) return

            if (isMainThread()) {
                controller.activityRef = WeakReference(activity)
                // An existing container is kept only if reuse is on and the activity, host layout,
                // height, offset and position all match. Activity and layout are compared by
                // hashCode; otherwise the container is destroyed.
                controller.bannerView?.let { existing ->
                    var reuse = false
                    if (controller.config.isContainerReuseEnabled()) {
                        val hostLayout =
                            layout ?: activity.findViewById<FrameLayout>(android.R.id.content)
                        val containerHeight = controller.getBannerHeight()
                        val input = BannerContainerParams(
                            activity.hashCode(),
                            hostLayout.hashCode(),
                            containerHeight,
                            offset,
                            position
                        )
                        val existingInput = BannerContainerParams(
                            existing.getContext().hashCode(),
                            existing.hostLayout.hashCode(),
                            existing.containerHeight,
                            existing.offset,
                            existing.getPosition()
                        )
                        if (input == existingInput) {
                            reuse = true
                        }
                    }
                    if (!reuse) {
                        destroyBanner(controller)
                    }
                }
                controller.activityRef = WeakReference(activity)
                // A kept container only needs loading restarted. A new one is built by showBanner,
                // which also starts loading.
                if (controller.bannerView != null) {
                    controller.startLoading(placement)
                } else {
                    showBanner(offset, activity, layout, position, controller, placement)
                }
                // Watches this activity's lifecycle so its destruction tears the banner down.
                loadBannerForActivity(controller, activity)
            } else {
                // This branch reruns startBanner on the main thread, unless release cleared
                // started in the meantime.
                Completable.fromAction {
                    if (controller.started.getAndSet(false)) {
                        startBanner(controller, placement, position, layout, offset)
                    }
                }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
            }
        }

        private fun showBanner(
            offset: Int,
            activity: Activity,
            layout: FrameLayout?,
            position: BannerPosition,
            controller: BannerController2,
            placement: String
        ) {
            if (controller.bannerView == null) {
                controller.containerHolder.start()
                controller.bannerLoader.onBannerCreated()
                val hostLayout = layout
                    ?: activity.findViewById<FrameLayout>(android.R.id.content)
                val containerHeight = controller.getBannerHeight()
                val container = BannerContainer(
                    hostLayout, containerHeight, offset, position
                )
                controller.bannerView = container
                // If the presenter isn't enabled yet, the initObservable subscriber attaches the
                // container later.
                if (controller.bannerPresenter.isEnabled()) {
                    controller.bannerPresenter.attach(activity, container)
                }
                controller.visibilityTracker.register(container)
                controller.startLoading(placement)
            }
        }

        private fun loadBannerForActivity(controller: BannerController2, activity: Activity) {
            // Only one lifecycle subscription lives at a time; the old one is disposed first.
            controller.loadDisposable?.dispose()
            controller.loadDisposable = controller.activityProvider.asObservable()
                .filter { (_, eventActivity) -> eventActivity == activity }
                .map { (state, _) -> state }
                .doOnNext { state ->
                    if (state == 202) {
                        controller.started.set(false)
                        destroyBanner(controller)
                    }
                }
                .takeUntil { state: Int -> state == 202 }
                .subscribe()
        }

        private fun destroyBanner(controller: BannerController2) {
            // Does nothing when there is no container.
            if (controller.bannerView == null) return
            // hideBanner2 stops loading first. Clearing lastShownIndex and both timers means the
            // next start takes the first-swap path again.
            controller.hideBanner2()
            controller.loadDisposable?.dispose()
            controller.loadDisposable = null
            controller.activityRef.clear()
            controller.bannerLoader.onBannerDestroyed()
            controller.lastShownIndex = null
            controller.cycleScheduler.timer?.stop()
            controller.cycleScheduler.timer = null
            controller.refreshScheduler.timer?.stop()
            controller.refreshScheduler.timer = null
            // Cancels pending loads and releases banners in both cycles. None then tells
            // subscribers that nothing is shown.
            controller.adUnits.forEach { (_, cycle) ->
                cycle.cancelLoading(true)
                cycle.releaseBanner()
            }
            controller.impressionSubject.onNext(None)
            // Views are detached and destroyed last. bannerView becomes null so the next
            // startBanner builds a new container.
            controller.bannerPresenter.detach()
            controller.visibilityTracker.unregister()
            controller.bannerView?.destroy()
            controller.bannerView = null
        }
    }

    init {
        // Kotlin runs this init block after the properties and the first init block, so the
        // observers exist before the initial mediator config is set.
        bannerPresenter.mediatorConfig = config.mediatorAdUnitConfig
    }

    /** A new banner config from the remote config: on/off, retries, the mediator, the post-bid auction, the slots. */
    fun updateConfig(newConfig: BannerConfig) {
        // An equal config is ignored. Otherwise each collaborator gets its part and both cycles
        // get the whole object. A disabled flag set here can lead to release through the observer
        // in init.
        if (config == newConfig) return
        config = newConfig
        featureFlags.setEnabled(newConfig.isEnabled)
        cycleTimer.setStrategy(newConfig.retryTimeouts)
        bannerPresenter.mediatorConfig = newConfig.mediatorAdUnitConfig
        visibilityTracker.update(newConfig.dalvaVelConfig)
        adUnits.values.forEach { it.config = newConfig }
    }

    override val impressionEvents: Observable<Any>
        get() = loadedSignals.cast(Any::class.java)
}
