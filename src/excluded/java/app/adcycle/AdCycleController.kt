/*
 * Loads banner ads through two cycles in parallel, a primary cycle and a pre-cache cycle, and
 * decides which cycle's ready ad is shown in one shared banner view. loadAndShow creates or reuses
 * a BannerHostImpl and calls scheduleBidLoad, which starts both cycles and then startCycle, which
 * begins loading. Network, consent, show-request and foreground streams trigger new loads. A swap
 * request runs onSwapRequest, which compares readiness and stored revenue and calls swapCycles to
 * show the winner, clear the loser and schedule the next delayed loads. Two atomic flags gate
 * loading: cycleRunning is set by scheduleBidLoad and cleared by stopCycle, and cycleActive is set
 * by startCycle and cleared by cancelWaterfall.
 */
package app.adcycle

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.u_2
import app.ads.manager.BiddingType
import app.ads.state.AdStateSource
import app.banner2.BannerHostImpl
import app.banner2.BannerPosition
import app.banner2.BannerSnapshot
import app.cycle.AdCycle
import app.di.AdCycleDependencies
import app.impression.Impression
import app.ads.impression.ImpressionInfo
import app.loader.AdCycleNotifier
import app.banner2.BannerCallback
import app.log.BannerLog
import ads.errors.PrecacheCallback
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import timer.RepeatingTimer
import timer.SwapTimer
import util.reactive.None
import util.reactive.Option
import util.reactive.Some

/**
 * Runs the primary ad cycle and the pre-cache post-bid cycle side by side and
 * swaps whichever of them has a ready ad into the banner.
 */
class AdCycleController(
    deps: AdCycleDependencies
) : AdStateSource,
    PrecacheCallback,
    BannerCallback,
    AdCycleNotifier {

    private val context = deps.applicationTracker
    internal var adSettings = deps.initialSettings
    private val activityProvider = deps.activityTracker
    /**
     * Built once from the settings present at construction, so a later change to adSettings does
     * not rebuild this tracker or its delay provider.
     */
    private val revenueTracker = BannerRevenueTracker(adSettings.getRefreshRateConfig(), deps.revenueDependency)
    private val networkMonitor = deps.networkMonitor
    private val bannerDisplayer = deps.bannerDisplayer
    private val lifecycleObserver = deps.lifecycleObserver
    private val visibilityObserver = deps.visibilityObserver
    private val bannerCache = deps.bannerCache
    private val delayPolicy = deps.delayPolicy
    private val consent = deps.consent
    private val impressionLimiter = deps.impressionLimiter
    private val sizeResolver = deps.sizeResolver

    /**
     * Shared by both cycles as their update channel, so either cycle can publish on it.
     */
    private val updateSubject = PublishSubject.create<Unit>()
    /**
     * Both cycles take this controller as their callback, so their ready, revenue and swap events
     * all come back into the overrides below.
     */
    internal val primaryCycle = AdCycle("[AdCycle]", deps.primaryCycleConfig, this, updateSubject)
    internal val precacheCycle = AdCycle("[PrecacheDalvaVel]", deps.precacheCycleConfig, this, updateSubject)

    /**
     * Claimed with getAndSet(true) in loadAndShow and released only in onExpanded, so a second
     * loadAndShow call does nothing until the pending show is closed.
     */
    private val showPending = AtomicBoolean(false)
    private val cycleRunning = AtomicBoolean(false)
    private val cycleActive = AtomicBoolean(false)

    private var cycleTimer: RepeatingTimer? = null
    /**
     * Compared against precacheRevenue in onSwapRequest, where ties go to the primary cycle
     * because the test is >=; for example, 0.5 against 0.5 shows the primary ad.
     */
    internal var lastRevenue: Double = 0.0
    internal var precacheRevenue: Double = 0.0
    private var swapSubscription: Disposable? = null

    private var bannerView: BannerHostImpl? = null
    /**
     * Held weakly so the controller does not keep a finished activity alive; get() can return null
     * after collection or after destroyBanner clears it.
     */
    private var currentActivity = WeakReference<Activity>(null)

    /**
     * Only the primary cycle's state is exposed; the pre-cache cycle reports no state here.
     */
    override val state: Observable<ImpressionInfo> = primaryCycle.state

    /** Emits impression data from whichever cycle was most recently swapped in, or [None] once the banner is destroyed. */
    private val impressionSubject = PublishSubject.create<Option<Impression>>()

    override val impressionObservable: Observable<Option<Impression>> = impressionSubject

    private val swapScheduler = SwapScheduler(::onSwapRequest)

    /**
     * A non-null timer on either DelayedAction means a load is already scheduled, and
     * startLoadCycle and startPrecacheDalvaVel return early in that case.
     */
    internal val primaryDelayed = DelayedAction(context, ::startLoadCycle, "[Delayed][AdCycle]")
    internal val precacheDelayed = DelayedAction(context, ::startPrecacheDalvaVel, "[Delayed][PrecacheDalvaVel]")

    /**
     * Each stream's skip(1) drops its first emission, so only later values act; all handlers run
     * on the main thread.
     */
    init {
        // Network became available again
        networkMonitor.connectivityStream
            .skip(1)
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startLoadCycle()
                startPrecacheDalvaVel()
            }

        // Banners got disabled
        consent.consentFlow
            .skip(1)
            .filter { !it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Has an effect only when a show is pending, because onExpanded returns early
                // while showPending is false.
                onExpanded()
            }

        bannerDisplayer.showAdsRequestedFlow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Attaches an existing banner that could not be attached when it was created,
                // because createBanner attaches only if the displayer was already initialized.
                val view = bannerView
                if (view != null) {
                    val activity = currentActivity.get()
                    if (activity != null && !bannerDisplayer.attachState.isAttached) {
                        bannerDisplayer.attach(activity, view)
                    }
                }
                startLoadCycle()
            }

        context
            .foregroundStream(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 101 is the foreground state
                if (it == 101) {
                    startLoadCycle()
                    startPrecacheDalvaVel()
                }
            }
    }

    fun loadAndShow(
        placement: String,
        position: BannerPosition?,
        container: FrameLayout? = null,
        offset: Int = 0
    ) {
        // getAdContainerId returns a height from sizeResolver, so a non-positive size blocks the
        // whole show.
        if (consent.isInitialized()
            && consent.isAllowed()
            && getAdContainerId() > 0
            && adSettings.isPlacementEnabled(placement)
        ) {
            val activity = activityProvider.findActivity(intArrayOf(100, 101, 102), ActivityFilter)
            // getAndSet makes the pending claim atomic; a missing activity leaves showPending
            // untouched.
            if (activity != null && !showPending.getAndSet(true)) {
                if (u_2.e()) {
                    // When u_2.e() is false, the same arguments are instead handed to
                    // DisplayCallback and run through a Completable subscribed on the main-thread
                    // scheduler.
                    currentActivity = WeakReference(activity)

                    if (bannerView != null) {
                        var sameBanner = false
                        // Keep the current banner if it would be created for the same activity, container and size
                        if (adSettings.isBannerReuseEnabled()) {
                            // The banner is kept only if the activity hash, container hash,
                            // height, offset and position all match the current banner; any
                            // difference, such as a new offset of 8 against 0, destroys it.
                            val newBanner = BannerSnapshot(
                                activity.hashCode(),
                                (container
                                    ?: activity.findViewById<View>(android.R.id.content) as FrameLayout).hashCode(),
                                getAdContainerId(),
                                offset,
                                position
                            )
                            val banner = bannerView
                            sameBanner = newBanner == banner?.let {
                                BannerSnapshot(
                                    it.context.hashCode(),
                                    it.container.hashCode(),
                                    it.height,
                                    it.offset,
                                    it.position
                                )
                            }
                        }

                        if (!sameBanner) {
                            destroyBanner()
                        }
                    }

                    // bannerView is null here either because none existed or because destroyBanner
                    // just ran, and in both cases a new banner is created.
                    if (bannerView != null) {
                        scheduleBidLoad(placement)
                    } else {
                        createBanner(offset, activity, container, position, placement)
                    }
                    observeActivity(activity)
                } else {
                    val paused = DisplayCallback(offset, activity, container, position, this, placement)
                    Completable.fromAction(paused)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                }
            }
        }
    }

    /**
     * The guards run in order: permissions and flags, displayer ready, no delayed load pending,
     * and primary cycle not busy; any failure skips this load attempt.
     */
    private fun startLoadCycle() {
        if (!canLoadAds()) return
        if (!bannerDisplayer.isInitialized()) return

        if (primaryDelayed.timer != null) return

        if (primaryCycle.currentState().isBusy) return

        // Too many impressions: wait for the retry delay instead of loading right away
        val threshold = adSettings.getImpressionThreshold()
        // With a threshold of 5 and a count of 5, no load starts and the retry delay is scheduled
        // instead; a null threshold disables this check.
        if (threshold != null && impressionLimiter.getCount() >= threshold.toInt()) {
            scheduleNextSwap()
            return
        }

        val loader = primaryCycle.loaders[primaryCycle.currentKey]
        // A missing loader for the current key counts as not started, and lastRevenue is reset
        // only when a load actually starts.
        val started = loader?.startLoad() ?: false
        if (started) lastRevenue = 0.0
    }

    /**
     * The pre-cache load is skipped while the primary cycle is loading, and it also needs its own
     * config to be enabled.
     */
    private fun startPrecacheDalvaVel() {
        if (!adSettings.getDalvaVelConfig().isEnabled()) return
        if (!canLoadAds()) return

        if (precacheDelayed.timer != null) return

        val primary = primaryCycle.currentState()
        if (primary.isLoading) return

        val loader = precacheCycle.loaders[precacheCycle.currentKey]
        val started = loader?.startLoad() ?: false
        if (started) precacheRevenue = 0.0
    }

    override fun onFailed() {
        consent.setPaused(true)
    }

    override fun onClosed() {
        consent.setPaused(false)
    }

    override fun reset() {
        primaryCycle.resetAttempts()
        delayPolicy.reset()
    }

    /**
     * Each finished primary load schedules the next pre-cache load after the configured pre-cache
     * delay.
     */
    override fun onLoadFinished() {
        if (adSettings.getDalvaVelConfig().isEnabled()) {
            precacheDelayed.schedule(adSettings.getDalvaVelConfig().getDelay())
        }
    }

    override fun getImpression(): Impression? {
        // The primary cycle's impression takes priority, and the pre-cache impression is used only
        // when the primary one is null.
        return primaryCycle.getImpression() ?: precacheCycle.getImpression()
    }

    override fun getAdContainerId(): Int {
        // Falls back to the application context when no current context is available; the null
        // width asks sizeResolver for its default height.
        val ctx = activityProvider.getCurrentContext() ?: context.getApplicationContext()
        return sizeResolver.getHeight(ctx, null)
    }

    override fun getHeightForWidth(widthInPixels: Int): Int {
        val ctx = activityProvider.getCurrentContext() ?: context.getApplicationContext()
        return sizeResolver.getHeight(ctx, widthInPixels)
    }

    /**
     * All six conditions must hold; cycleRunning and cycleActive are both true only between
     * startCycle and the next cancelWaterfall.
     */
    private fun canLoadAds(): Boolean {
        return consent.isInitialized()
                && consent.isAllowed()
                && cycleRunning.get()
                && cycleActive.get()
                && context.isForeground()
                && networkMonitor.isNetworkAvailable
    }

    /**
     * Passes the primary revenue as the floor price to every pre-cache loader and cancels both
     * pending delayed loads, because a ready ad now exists.
     */
    override fun onAdReady(revenue: Double?) {
        lastRevenue = revenue ?: 0.0

        primaryDelayed.cancel()
        for (entry in precacheCycle.loaders) {
            entry.value.setFloorPrice(revenue)
        }
        precacheDelayed.cancel()
    }

    private fun createBanner(
        offset: Int,
        activity: Activity,
        parent: FrameLayout?,
        position: BannerPosition?,
        tag: String
    ) {
        if (bannerView == null) {
            // Both size caches are invalidated before getAdContainerId is read, so the new banner
            // height is computed fresh.
            sizeResolver.invalidate(BiddingType.MEDIATOR)
            sizeResolver.invalidate(BiddingType.DALVAVEL)
            bannerCache.onBannerCreated()

            val banner = BannerHostImpl(
                parent ?: activity.findViewById<View>(android.R.id.content) as FrameLayout,
                getAdContainerId(),
                offset,
                position
            )
            bannerView = banner

            if (bannerDisplayer.isInitialized()) {
                bannerDisplayer.attach(activity, banner)
            }

            lifecycleObserver.register(banner)
            visibilityObserver.register(banner)

            // Starts the cycles only after the banner is stored and registered, because
            // scheduleBidLoad calls bannerView?.onCycleStarted().
            scheduleBidLoad(tag)
        }
    }

    private fun observeActivity(activity: Activity) {
        // Disposes the previous activity subscription first, so only the latest activity's events
        // reach this controller.
        swapSubscription?.dispose()
        swapSubscription = activityProvider.getActivityEvents()
            .filter(ActivityEventFilter(activity))
            .map(ActivityEventMapper)
            .doOnNext(ActivityEventConsumer(this))
            .takeUntil(ActivityEventPredicate)
            .subscribe()
    }

    private fun scheduleBidLoad(tag: String) {
        // Repeated calls while a run is active are ignored, and the repeating timer is created
        // anew for each run.
        if (cycleRunning.getAndSet(true)) return

        cycleTimer = RepeatingTimer { bannerCache.onTimerTick(tag) }
        primaryCycle.start(tag)
        precacheCycle.start(tag)
        bannerView?.onCycleStarted()
        startCycle()
    }

    private fun stopCycle() {
        // Calls cancelWaterfall before nulling cycleTimer, so the old timer is stopped rather than
        // dropped while running.
        if (cycleRunning.getAndSet(false)) {
            cancelWaterfall()

            cycleTimer = null

            bannerView?.onCycleStopped()
        }
    }

    private fun cancelWaterfall() {
        if (cycleActive.getAndSet(false)) {
            swapScheduler.isRunning = false
            swapScheduler.timer?.stop()
            cycleTimer?.stop()
        }
    }

    /**
     * Does nothing unless scheduleBidLoad has set cycleRunning. If the swap timer does not exist
     * yet, swapCycles starts it later because isRunning is now true.
     */
    private fun startCycle() {
        if (cycleRunning.get()) {
            if (!cycleActive.getAndSet(true)) {
                swapScheduler.isRunning = true
                swapScheduler.timer?.start()
                cycleTimer?.start()

                startLoadCycle()
                startPrecacheDalvaVel()
            }
        }
    }

    /**
     * Records the shown ad's revenue as lastRevenue and increments the tracker's impression count
     * before updating it.
     */
    override fun onImpression(adProvider: BiddingType, impressionData: Impression) {
        lastRevenue = impressionData.revenue
        revenueTracker.impressionCount++
        revenueTracker.update()
    }

    override fun onBannerReady(
        placement: String,
        position: BannerPosition?,
        container: FrameLayout?
    ) {
        loadAndShow(placement, position, container)
    }

    override fun onBannerError(placement: String, position: BannerPosition?, offset: Int) {
        loadAndShow(placement, position, offset = offset)
    }

    /**
     * Swaps right away only when no swap timer is pending; otherwise the pending timer triggers
     * the swap later.
     */
    override fun onRevenue(revenue: Double) {
        precacheRevenue = revenue
        if (swapScheduler.timer == null) {
            swapScheduler.onSwap()
        }
        precacheCycle.resetAttempts()
    }

    override fun requestSwap() {
        if (swapScheduler.timer == null) {
            swapScheduler.onSwap()
        }
    }

    override fun onExpanded() {
        if (!showPending.getAndSet(false)) return

        if (u_2.e()) {
            // A null activity counts as finishing, because null?.isFinishing != false evaluates to
            // true.
            val hasNoVisibleBanner =
                !adSettings.isBannerReuseEnabled()
                        || !consent.isEnabled
                        || bannerView == null
                        || currentActivity.get()?.isFinishing != false
            // Without a reusable banner everything is torn down; otherwise only the cycle stops
            // and the banner stays for reuse.
            if (hasNoVisibleBanner) {
                destroyBanner()
            } else {
                stopCycle()
            }
        } else {
            Completable.fromAction {
                val hasNoVisibleBanner =
                    !adSettings.isBannerReuseEnabled()
                            || !consent.isEnabled
                            || bannerView == null
                            || currentActivity.get()?.isFinishing != false
                if (hasNoVisibleBanner) {
                    destroyBanner()
                } else {
                    stopCycle()
                }
            }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
        }
    }

    /**
     * Shows target's next ad; if that fails, nothing else changes, including the losing cycle's
     * ad.
     */
    internal fun swapCycles(target: AdCycle, rev: AdCycle) {
        val targetState = target.showNext()
        if (targetState.isSuccess) {
            val impression = targetState.impression
            if (impression != null) {
                impressionSubject.onNext(Some(impression))
            }

            val network = targetState.impression?.network
            val swapDelay = revenueTracker.delayProvider.getSwapDelay(network)
            // Creates a swap timer only when none exists, with a delay chosen by the shown ad's
            // network, and starts it only while the cycle is active.
            if (swapScheduler.timer == null) {
                val timer = SwapTimer(swapDelay, BannerLog, SwapTimerCallback(swapScheduler))
                swapScheduler.timer = timer
                if (swapScheduler.isRunning) {
                    timer.start()
                }
            }

            // Clears the losing cycle so its ad is not shown later.
            rev.clear()

            val nextDelay = revenueTracker.delayProvider.getRefreshDelay()
            primaryDelayed.schedule(nextDelay)

            if (adSettings.getDalvaVelConfig().isEnabled()) {
                val precacheDelay = adSettings.getDalvaVelConfig().getDelay()
                precacheDelayed.schedule(precacheDelay)
            }
        }
    }

    /**
     * Offsets the pre-cache load by the retry interval; for example, a retry delay of 30 and a
     * pre-cache delay of 10 schedule the pre-cache load after 40.
     */
    override fun scheduleNextSwap() {
        val interval = delayPolicy.getRetryDelay()
        primaryDelayed.schedule(interval)
        if (adSettings.getDalvaVelConfig().isEnabled()) {
            precacheDelayed.cancel()
            val precacheDelay = adSettings.getDalvaVelConfig().getDelay()
            precacheDelayed.schedule(precacheDelay + interval)
        }
    }

    private fun destroyBanner() {
        if (bannerView != null) {
            // Stops the cycle first, so both timers halt before the subscription, delayed actions
            // and cycles are cleared.
            stopCycle()

            swapSubscription?.dispose()
            swapSubscription = null
            currentActivity.clear()
            bannerCache.onBannerDestroyed()
            primaryDelayed.cancel()
            precacheDelayed.cancel()

            swapScheduler.timer?.stop()
            swapScheduler.timer = null

            primaryCycle.cancel()
            primaryCycle.clear()
            precacheCycle.cancel()
            precacheCycle.clear()
            // Emitting None tells impression observers that no ad is shown any more.
            impressionSubject.onNext(None)

            bannerDisplayer.detach()
            lifecycleObserver.unregister()
            visibilityObserver.unregister()

            // The view is destroyed only after the displayer and observers let go of it.
            bannerView?.destroy()
            bannerView = null
        }
    }

    private fun onSwapRequest() {
        // When u_2.e() is false, SwapRunnable runs the same decision through a Completable
        // subscribed on the main-thread scheduler.
        if (u_2.e()) {
            val primary = primaryCycle.currentState()
            val precache = precacheCycle.currentState()

            val primaryReady = primary.isReady
            when {
                // Both cycles have a ready ad: the higher revenue wins
                primaryReady && precache.isReady -> {
                    if (lastRevenue >= precacheRevenue)
                        swapCycles(primaryCycle, precacheCycle)
                    else
                        swapCycles(precacheCycle, primaryCycle)
                }
                primaryReady -> {
                    swapCycles(primaryCycle, precacheCycle)
                }
                // The pre-cache ad is shown alone only when the primary cycle is not loading.
                precache.isReady && !primary.isLoading -> {
                    swapCycles(precacheCycle, primaryCycle)
                }
                // Nothing to swap yet: retry the pre-cache after its delay
                else -> {
                    primary.toString()
                    // When neither cycle is ready, the only follow-up is the pre-cache retry,
                    // which is scheduled only if the pre-cache is enabled.
                    val fallback = adSettings.getDalvaVelConfig().getDelay()
                    if (adSettings.getDalvaVelConfig().isEnabled()) {
                        precacheDelayed.schedule(fallback)
                    }
                }
            }
        } else {
            val requestRef = SwapRunnable(this)
            Completable.fromAction(requestRef)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }
}
