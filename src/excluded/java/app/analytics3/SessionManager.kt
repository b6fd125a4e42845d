/*
 * Coordinates when ad preparation runs. In init it keeps a ready flag in step with the current
 * session's state and cancels the flow whenever preparation is disabled. It also combines five
 * signals into one boolean that can trigger runSessionFlow. That flow races three sources and then
 * prepares ads on the UI scheduler, with errors turned into a result value.
 */
package app.analytics3

import app.adready.AdReadyTracker
import app.adready.AdReadyTrackerImpl
import app.identification.IdentificationApi
import app.logging.Logger
import app.prepareconfig.PrepareConfigManager
import app.prepareconfig.PrepareConfigManagerImpl
import app.scheduling.SchedulerProvider
import app.schedulers.AppSchedulers
import app.session.SessionTracker
import app.storage.PrepareStateRepository
import app.storage.PrepareStateSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.SerialDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class SessionManager(
    configManager: PrepareConfigManagerImpl,
    storage: PrepareStateRepository,
    val sessionTracker: SessionTracker,
    adRepository: AdReadyTrackerImpl,
    identification: IdentificationApi,
    val logger: Logger
) {

    val config: PrepareConfigManager = configManager
    val storage: PrepareStateSource = storage
    val adRepository: AdReadyTracker = adRepository
    val scheduler: SchedulerProvider = AppSchedulers
    /**
     * Holds the current flow's subscription; setting a new value or null disposes the previous
     * one.
     */
    val flowRelay = SerialDisposable()
    /**
     * Starts true; BusyFlagUpdater rewrites it from each distinct session state.
     */
    var ready = AtomicBoolean(true)
    /**
     * Guards against overlapping flows: set by runSessionFlow, cleared by FlowResetHandler when
     * enabled turns false.
     */
    var running = AtomicBoolean(false)

    init {
        // State 104 or 102 maps to false, so ready becomes true; state 101 maps to true, so ready
        // becomes false.
        sessionTracker.asObservable()
            .switchMap(SessionObservableMapper)
            .map(StateNotTerminalFilter)
            .distinctUntilChanged()
            .doOnNext(BusyFlagUpdater(this))
            .subscribe()

        // A false enabled value cancels any running flow.
        configManager.observeEnabled()
            .doOnNext(FlowResetHandler(this))
            .subscribe()

        val idObservable = identification.loadId()
            .toObservable()
            .doOnNext(MessageLogHandler(this))
        val sessionStateObservable = sessionTracker.asObservable()
            .switchMap(SessionStatesMapper)
            .filter(SessionStateFilter)
            .doOnNext(SessionStateLogger(this))
        val configEnabledObservable = configManager.observeEnabled()
            .doOnNext(ConfigEnabledLogger(this))
        val readyObservable = adRepository.observeReady()
            .doOnNext(ReadyStateLogger(this))
        val configReadyObservable = adRepository.observeConfigReady()
            .doOnNext(ConfigStateLogger(this))

        // combineLatest emits only after all five sources have emitted at least once, then again
        // on every later change of any of them.
        Observable.combineLatest(
            idObservable,
            sessionStateObservable,
            configEnabledObservable,
            readyObservable,
            configReadyObservable,
            com.applovin.exoplayer2.a0(5)
        )
            .doOnNext(ReadyFlowStarter(this))
            .subscribe()
    }

    fun runSessionFlow() {
        // getAndSet checks and sets atomically, so a call while a flow is active returns at once.
        if (running.getAndSet(true)) return

        // When ready, this source succeeds immediately; otherwise it waits for the first session
        // state passing SessionReadyFilter, then one extra second on the single scheduler.
        val readyFlow = if (ready.get()) {
            Single.just(Unit)
                .doOnSuccess(ReadyFlowLogger(this))
        } else {
            sessionTracker.asObservable()
                .switchMap(SessionAsObservable)
                .filter(SessionReadyFilter)
                .firstOrError()
                .doOnSuccess(SessionStateReceivedLogger(this))
                .delay(1, TimeUnit.SECONDS, scheduler.single())
                .doOnSuccess(SessionDelayLogger(this))
                .map(SessionFlowResultMapper)
        }

        // The competitors are readiness, a timer of the config's timeoutSeconds on the computation
        // scheduler, and the first storage state accepted by StorageStateFilter.
        val flowSources = listOf(
            readyFlow,

            Single.timer(
                config.getConfig().timeoutSeconds,
                TimeUnit.SECONDS,
                scheduler.computation()
            )
                .doOnSuccess(TimerFinishedLogger(this))
                .map(TimerResultMapper),

            storage.observeState()
                .filter(StorageStateFilter(this))
                .firstOrError()
                .doOnSuccess(StorageStateLogger(this))
                .map(StorageResultMapper)
        )
        // amb keeps whichever source signals first, success or error, and disposes the rest;
        // errors from there or from PrepareAdsMapper become a value through PrepareErrorMapper.
        val flow = Single.amb(flowSources)
            .observeOn(scheduler.ui())
            .flatMap(PrepareAdsMapper(this))
            .onErrorReturn(PrepareErrorMapper(this))
            .doOnSuccess(PrepareResultLogger(this))
            .subscribe()

        // Kept so that FlowResetHandler can dispose it.
        flowRelay.set(flow)
    }
}
