/*
 * Manages interstitial loading and showing. Enablement, foreground, reconnect, mediator init and
 * ad state codes all call maybeLoad, which checks its gates and starts a load. A load runs
 * loadMediator, then MediatorResultHandler, then loadDalvavel, then DalvavelResultHandler or a
 * provider refusal, then failDalvavel, then loadNextIfRunning, which logs the outcome, clears
 * subscriptions and either resets pacing or schedules a retry. The steps share running, state,
 * currentAd, adLoader and disposables, and their subscriptions deliver on the main thread. show()
 * checks its gates, may end a running load early through handleEnabledChange, and logs a reason
 * string whenever no ad is shown.
 */
package ads.control

import ads.attempt.AttemptSession
import ads.attempt.attemptCpm
import app.ads.AdFormat2
import app.ads.AuctionType
import ads.common.activityStream
import ads.controller.AdControllerInfoProvider
import ads.data.ControllerAttemptData
import ads.di.InterstitialControllerDi
import ads.impression.ImpressionData
import ads.impression.AdImpressionData2
import ads.impression.AdImpressionInfo
import ads.log.InterstitialLog
import ads.dalvavel.AdResult
import ads.dalvavel.DalvaVelLoader
import ads.retry.AdEnableState
import ads.rx.withTimeout
import ads.banner.controller.isMainThread
import java.util.concurrent.Callable
import config.FormatConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import util.reactive.None
import util.reactive.Option
import util.reactive.Some
import java.util.concurrent.TimeUnit

/**
 * Runs one interstitial load at a time, the mediator first and then dalvavel. running marks a load
 * in progress, currentAd holds the ad that show() uses, and state names why the last load gave no
 * ad.
 */
internal class InterstitialManager(params: InterstitialControllerDi) : InterstitialController, AdControllerInfoProvider {

    /**
     * Read by maybeLoad and show() through isConfigEnabled and isSessionActive. updateConfig calls
     * setEnabled, enable() and disable() call setSessionActive, and enabledObservable drives the
     * first init subscription.
     */
    private val sessionState: AdEnableState = params.adEnableState
    internal val impression = params.impressionIdHolder
    /**
     * Gives the retry delay in scheduleRetry. It is reset after a load that leaves an ad and
     * updated with retryTimeouts in updateConfig.
     */
    private val pacingCap = params.retryStrategy

    /**
     * Also read by MediatorLoadFunction and DalvavelLoadFunction, which is why these are internal.
     */
    internal val mediator = params.mediatorManager
    internal val dalvavelProvider = params.dalvaVelManager

    /**
     * Reason string that show() reports when it has no ad. It holds the current load stage or the
     * gate that stopped maybeLoad, and goes back to "idle" when a load ends.
     */
    @Volatile
    private var state: String = "idle"
    internal val analytics = params.analytics
    private var config = params.config
    /**
     * True from the start of maybeLoad until loadNextIfRunning. Later steps return early when it
     * is false, so a load that ended stops at its next step.
     */
    @Volatile
    private var running = false
    private val disposables = CompositeDisposable()

    private val clock = params.clock
    private val lastShownTime = params.lastShowTimeProvider

    private val stateListener = params.callbackTracker
    private val connectivity = params.connectionManager
    /**
     * Delayed maybeLoad set by scheduleRetry. It is disposed at the start of maybeLoad and when
     * the app goes to the background.
     */
    private var retryTimer: Disposable? = null

    /**
     * These are PublishSubjects, so subscribers get only the events sent after they subscribe.
     */
    private val stateSubject = PublishSubject.create<AdImpressionInfo>()
    val state2: Observable<AdImpressionInfo> = stateSubject
    private val resultSubject = PublishSubject.create<Option<ImpressionData>>()
    val impressions: Observable<Option<ImpressionData>> = resultSubject
    private val revenueSubject = PublishSubject.create<Double>()
    val grossRevenue: Observable<Double> = revenueSubject
    /**
     * Loader of the running dalvavel step, set by DalvavelLoadFunction. It lets
     * handleEnabledChange reach a loaded result before DalvavelResultHandler runs, and it is
     * cleared when the step ends or the load is cut short.
     */
    internal var adLoader: DalvaVelLoader<AdUnit>? = null
    /**
     * The ad that show() and isReady() use. Each non-null assignment subscribes to that ad's
     * stateObservable and turns its codes into counters, analytics, listener calls and new loads.
     */
    internal var currentAd: AdUnit? = null
        set(value) {
            // Replacing or clearing the ad destroys the previous one. A dalvavel ad that replaces a
            // mediator ad therefore frees it.
            field?.destroy()
            field = value

            if (value == null) return

            value.stateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        // Code 3 counts an impression, logs it, sends the ad's revenue on
                        // grossRevenue, then passes the code to the listener.
                        3 -> {
                            counterStore.impressionCount = counterStore.impressionCount + 1
                            analytics.logImpressionCount(counterStore.impressionCount)
                            analytics.logImpression(value.impressionData)
                            revenueSubject.onNext(value.impressionData.revenue)
                            stateListener.onStateChanged(state)
                        }
                        // Code 5 counts a click before it passes the code to the listener.
                        5 -> {
                            counterStore.clickCount = counterStore.clickCount + 1
                            stateListener.onStateChanged(state)
                        }
                        // Codes 1, 4 and 6 clear the ad, which destroys it through this setter.
                        // currentAd is null before maybeLoad runs, so the currentAd != null gate
                        // does not stop the new load.
                        1, 4, 6 -> {
                            currentAd = null
                            stateListener.onStateChanged(state)
                            maybeLoad()
                        }
                        // Code 7 goes to the listener only if no ad is held at that moment.
                        7 -> {
                            if (currentAd == null) {
                                stateListener.onStateChanged(state)
                            }
                        }
                        else -> {
                            stateListener.onStateChanged(state)
                        }
                    }
                }
        }

    private val appForeground = params.applicationTracker
    private val activityProvider = params.activityTracker
    private val counterStore = params.settings
    private val levelProvider = params.levelProvider
    private val levelAttempts = params.levelAttemptTracker
    private val actionDelay = params.actionDelay

    /**
     * Attempt record for the current load. maybeLoad gives it a new builder, each stage pairs
     * startAttempt with finishAttempt, and loadNextIfRunning turns the record into one
     * logControllerAttempt.
     */
    internal val eventTracker = AttemptSession(AdFormat2.INTERSTITIAL, clock, InterstitialLog)

    /**
     * These subscriptions are not added to disposables, so disposables.clear() during a load
     * leaves them in place.
     */
    init {
        sessionState.enabledObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                if (enabled) {
                    maybeLoad()
                } else {
                    // Turning off cancels a running load and destroys a dalvavel ad not yet taken.
                    handleEnabledChange(true)
                    // A loaded ad that is not on screen is dropped.
                    if (currentAd?.isShowing == false) {
                        currentAd = null
                    }
                }
            }

        // 101: application came to foreground, 100: application went to background.
        appForeground.asObservable(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state == 101) {
                    maybeLoad()
                } else if (state == 100) {
                    retryTimer?.dispose()
                    retryTimer = null
                }
            }

        // skip(1) drops the first emission and the filter keeps only true, so only a later
        // reconnect starts a load.
        connectivity.asConnectionObservable().skip(1L).filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { maybeLoad() }

        mediator.initObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { maybeLoad() }

        // When the listener reports code 5, which the ad setter sends after counting a click,
        // impressions gets None.
        stateListener.state.filter { it == 5 }
            .subscribe { resultSubject.onNext(None) }
    }

    override fun asLoadInfoObservable(): Observable<AdImpressionInfo> = state2
    override fun asImpressionObservable(): Observable<Option<ImpressionData>> = impressions
    /**
     * Returns data only while the held ad reports isShowing; otherwise it returns null.
     */
    override fun getShowingImpressionData(): ImpressionData? {
        return currentAd.takeIf { it?.isShowing == true }?.impressionData
    }

    override fun enable() {
        sessionState.setSessionActive(true)
    }

    /**
     * The gates run in order and the first one that fails returns false. From the pacing check
     * onward, each refusal logs its reason. Example: now 50000, last show 40000 and delay 30000
     * gives 10000 < 30000, so it logs "inter_time" and returns false.
     */
    override fun show(placement: String): Boolean {
        if (!sessionState.isConfigEnabled) {
            return false
        }

        if (!sessionState.isSessionActive) {
            return false
        }

        if (!config.isOfflineShowAllowed() && !connectivity.isNetworkAvailable()) {
            // Connection is not available and not allowed to show.
            return false
        }

        if (clock.now() - lastShownTime.getLastShowTime() < config.delay) {
            // Not enough time past since last interstitial was shown.
            analytics.logNotShown(placement, "inter_time", config.delay)
            return false
        }

        if (!config.isPlacementEnabled(placement)) {
            // Placement is disabled.
            analytics.logNotShown(placement, "placement_disabled", null)
            return false
        }

        if (actionDelay.isActive()) {
            // Action delay is still active.
            analytics.logNotShown(placement, "action_delay", null)
            return false
        }

        // The level-attempt check applies only until a successful show sets firstShownPreference.
        if (!counterStore.firstShownPreference.get() && levelAttempts.isLevelAttemptRequired(placement)) {
            // Not enough level attempts count.
            analytics.logNotShown(placement, "level_attempt", null)
            return false
        }

        analytics.logNeeded(placement)

        val activity = activityProvider.getResumedActivity()
        // Holds "success" or the reason that logShowFailed reports.
        val resultState = when {
            activity == null -> "background"
            currentAd?.isShowing == true -> "showing"
            else -> {
                // While a load runs and the config waits for dalvavel, a loaded mediator ad is held
                // back as "wait_dalvavel". With no ad yet, the load state is reported.
                val tryShow = {
                    if (running && config.isWaitDalvaVel()) {
                        // Current mediator is already running, wait for dalvavel.
                        if (currentAd != null) {
                            "wait_dalvavel"
                        } else {
                            state
                        }
                    } else {
                        // Ends a running load early: a loaded dalvavel ad replaces currentAd, and
                        // the load finishes only if an ad is now present.
                        handleEnabledChange(false)

                        // Trying to show the loaded ad.
                        val ad = currentAd
                        // If ad.show returns false, the ad stays in currentAd and the result falls
                        // to state or "no_fill".
                        if (ad != null && ad.show(activity, placement)) {
                            // After a show the level-attempt check stops for good, the action
                            // delay restarts and impressions gets the ad's data.
                            counterStore.firstShownPreference.set(true)
                            impression.onShow()
                            actionDelay.reset()
                            resultSubject.onNext(Some(ad.impressionData))
                            "success"
                        } else if (state != "idle") {
                            // A non-idle state names why no ad is loaded, such as "no_connection"
                            // or "loading_dalvavel".
                            state
                        } else {
                            "no_fill"
                        }
                    }
                }

                // The show has to run on the main thread.
                if (isMainThread()) {
                    tryShow()
                } else {
                    // Off the main thread, tryShow is posted to the main thread and the caller
                    // blocks until it returns. An error gives "no_fill".
                    Single.fromCallable(Callable { tryShow() })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem("no_fill")
                        .blockingGet()
                }
            }
        }

        // Refusals from the gates above return before this point, so only results from the show
        // attempt reach logShowFailed.
        if (resultState != "success") {
            analytics.logShowFailed(placement, resultState)
        }
        return (resultState == "success")
    }

    /**
     * Checks neither isShowing nor the pacing and delay gates of show(), so true here does not
     * mean show() will succeed.
     */
    override fun isReady(placement: String): Boolean {
        return currentAd != null && config.isPlacementEnabled(placement)
    }

    override fun disable() {
        sessionState.setSessionActive(false)
    }

    override fun asCallbackObservable(): Observable<Int> = stateListener.state

    /** Applies the ad config's interstitial settings when they changed (each config update, ConfigUpdater). */
    fun updateConfig(newConfig: FormatConfig) {
        // An equal config returns at once, so the settings below are not pushed again.
        if (config == newConfig) return
        config = newConfig
        sessionState.setEnabled(newConfig.isEnabled)
        pacingCap.update(newConfig.retryTimeouts)
        levelAttempts.update(newConfig.gameDataConfig)
        actionDelay.update(newConfig.gameDataThreshold)
        mediator.mediatorConfig = newConfig.mediatorAdUnitConfig
        dalvavelProvider.update(newConfig.dalvaVelConfig)
    }

    /**
     * Ends a running load early. With cancel true, a dalvavel ad that has loaded is destroyed and
     * the load ends with whatever currentAd holds. With cancel false, a loaded dalvavel ad becomes
     * currentAd, and the load ends only if an ad is present; otherwise it keeps running.
     */
    private fun handleEnabledChange(cancel: Boolean) {
        if (!running) { return }
        if (cancel) {
            (adLoader?.result as? AdResult.Success)?.ad?.destroy()
            adLoader = null
            // loadNextIfRunning clears disposables, so no later result of this load reaches the
            // handlers.
            loadNextIfRunning()
        } else {
            // A dalvavel ad that is loaded but not yet delivered is taken over here; this replaces
            // and destroys the mediator ad.
            if (adLoader?.isLoaded == true || currentAd != null) {
                (adLoader?.result as? AdResult.Success)?.let { currentAd = it.ad }
            }
            adLoader = null
            if (currentAd != null) {
                loadNextIfRunning()
            }
        }
    }

    /**
     * Entry point for every trigger. A gate that fails for an outside reason stores that reason in
     * state for show(). A running load or a held ad ends the call and leaves state unchanged.
     */
    private fun maybeLoad() {
        retryTimer?.dispose()
        retryTimer = null
        when {
            !sessionState.isConfigEnabled -> return
            !sessionState.isSessionActive -> return
            !appForeground.isForeground() -> {
                state = "background"
                return
            }
            !mediator.isInitialized() -> {
                state = "mediator_not_initialized"
                return
            }
            !connectivity.isNetworkAvailable() -> {
                state = "no_connection"
                return
            }
            running -> return
            currentAd != null -> return
        }

        val minLevel = config.levelLimit
        // At or above levelLimit no load starts, and a retry repeats the check after the pacing
        // delay. Example: levelLimit 10 with level 12 schedules a retry. A null levelLimit skips
        // this check.
        if (minLevel != null && levelProvider.level >= minLevel) {
            scheduleRetry()
            return
        }

        // Set before the work is posted, so triggers that overlap return at the running gate.
        running = true
        impression.onLoadStart()

        analytics.logRequest(impression.id)
        val id = impression.id
        // A new builder for each load, so attempt data from the previous load is not mixed in.
        eventTracker.builder = ControllerAttemptData.Builder(eventTracker.adType, id)

        if (isMainThread()) {
            loadMediator()
        } else {
            Completable.fromAction { loadMediator() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Closes a load only once: it checks running and clears it, so a second call from a late path
     * does nothing.
     */
    private fun loadNextIfRunning() {
        if (!running) return
        state = "idle"
        stateSubject.onNext(AdImpressionData2(AdFormat2.INTERSTITIAL, impression.id.id))
        eventTracker.createAttemptData()?.let { analytics.logControllerAttempt(it) }
        // Drops pending mediator or dalvavel subscriptions so a late result cannot act on a
        // finished load.
        disposables.clear()
        running = false
        val ad = currentAd
        // With an ad, pacing is reset and no retry is set; the next load comes when a state code
        // clears the ad. Without an ad, a retry is scheduled.
        if (ad != null) {
            analytics.logLoaded(ad.impressionData)
            pacingCap.reset()
        } else {
            analytics.logFailed(impression.id)
            scheduleRetry()
        }
    }

    private fun scheduleRetry() {
        // The timer fires on the main thread and calls maybeLoad, which disposes the timer before
        // it checks the gates.
        val delay = pacingCap.delayMillis()
        val observer = Completable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        retryTimer = observer.subscribe { maybeLoad() }
    }

    /**
     * First stage. With a ready mediator, it loads on the next activity from activityStream with a
     * soft and a hard timeout. An error, a timeout among them, becomes MediatorErrorResult, so the
     * handler still gets a result.
     */
    private fun loadMediator() {
        // A load that ended before the posted start ran stops here.
        if (!running) return
        val startTime = clock.now()
        state = "loading_mediator"
        stateSubject.onNext(AdImpressionData2(AdFormat2.INTERSTITIAL, impression.id.id, AuctionType.MEDIATOR))

        if (mediator.isReady()) {
            val activitySingle = activityProvider.activityStream().firstOrError()
            val loading = activitySingle.flatMap(MediatorLoadFunction(this))
                .withTimeout(
                    mediator.loadTimeout.softTimeoutMillis(),
                    mediator.loadTimeout.hardTimeoutMillis(),
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
            disposables.add(loading.onErrorReturn(MediatorErrorResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MediatorResultHandler(this, startTime)))
        } else {
            // Starts the attempt anyway so the finishAttempt in loadDalvavel has a matching start.
            eventTracker.startAttempt(AuctionType.MEDIATOR)
            loadDalvavel(error = "Mediator disabled or not ready", startTime = startTime)
        }
    }

    /**
     * Second stage, reached from MediatorResultHandler or directly when the mediator is not ready.
     * It closes the MEDIATOR attempt with the ad's network and cpm, or with the error, and then
     * starts dalvavel only while the load is still running.
     */
    internal fun loadDalvavel(ad: AdUnit? = null, error: String? = null, startTime: Long) {
        // Clears the mediator subscription before the dalvavel one is added.
        disposables.clear()
        eventTracker.finishAttempt(AuctionType.MEDIATOR, ad?.impressionData?.network, ad?.impressionData?.attemptCpm(), error)
        analytics.logMediatorResult(AdFormat2.INTERSTITIAL, startTime, impression.id, ad?.impressionData, error)

        // The mediator ad's revenue goes to the dalvavel loader; it is null when the mediator did
        // not fill.
        val revenue = ad?.impressionData?.revenue
        if (running) {
            state = "loading_dalvavel"
            stateSubject.onNext(AdImpressionData2(AdFormat2.INTERSTITIAL, impression.id.id, AuctionType.DALVAVEL))

            if (dalvavelProvider.isReady()) {
                val activitySingle = activityProvider.activityStream().firstOrError()
                val loading = activitySingle.flatMap(DalvavelLoadFunction(this, revenue))
                disposables.add(loading.onErrorReturn(DalvavelErrorResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DalvavelResultHandler(this)))
            } else {
                // A refused provider still opens a DALVAVEL attempt, so the finishAttempt in
                // failDalvavel has a matching start.
                eventTracker.startAttempt(AuctionType.DALVAVEL)
                failDalvavel(error = "Provider disabled.")
            }
        }
    }

    /**
     * Final stage for every dalvavel outcome, success included. It drops the loader and pending
     * subscriptions, closes the DALVAVEL attempt with the ad's data when an ad is given, then ends
     * the load. Whether the load counts as loaded depends only on currentAd, so a mediator ad
     * still counts after a dalvavel failure.
     */
    internal fun failDalvavel(ad: AdUnit? = null, error: String? = null) {
        adLoader = null
        disposables.clear()
        eventTracker.finishAttempt(AuctionType.DALVAVEL, ad?.impressionData?.network, ad?.impressionData?.attemptCpm(), error)
        loadNextIfRunning()
    }

}
