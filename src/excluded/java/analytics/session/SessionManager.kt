/*
 * Drives the sending of stored events. The init block reacts to session state, to config and
 * consent, and to a six-way combine that adds app state, session changes and two ads flags; its
 * consumers act back on this manager. runSend starts at most one send at a time, takes the first
 * of up to three triggers, runs SendEventsCallable and hands the result code to
 * SessionStateHandler, which clears sending and may call runSend again.
 */
package analytics.session

import androidx.activity.r_2
import ek.SessionTracker
import ets.EtsController
import ets.EventRepository
import gk.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.SerialDisposable
import app.analytics.params.SchedulersProvider
import md.AdsRepository
import md.AdsStore
import app.consent2.ConsentManager
import app.init.AppEnvironment
import yc.ConfigManager
import yc.ConfigProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class SessionManager(
    configManager: ConfigManager,
    consentManager: ConsentManager,
    etsController: EtsController,
    val sessionTracker: SessionTracker,
    adsRepo: AdsRepository,
    appEnvironment: AppEnvironment,
    val logger: Logger
) {
    val configProvider: ConfigProvider = configManager

    val eventRepository: EventRepository = etsController

    val adsStore: AdsStore = adsRepo

    val schedulers: SchedulersProvider = r_2.e

    /**
     * SerialDisposable disposes the previous send subscription each time runSend sets a new one.
     */
    val disposables = SerialDisposable()

    /**
     * Flag that shows/hides current commands from sending.
     */
    var active = AtomicBoolean(true)

    /**
     * Flag indicating that there is running event sending operation.
     */
    var sending = AtomicBoolean(false)

    init {
        // Because of distinctUntilChanged, SessionStateConsumer only sees a mapped state when it
        // differs from the last one.
        sessionTracker.asObservable()
            .flatMap(SessionStateSource)
            .map(SessionStateMapper)
            .distinctUntilChanged()
            .doOnNext(SessionStateConsumer(this))
            .subscribe()

        // The mapped consent stream feeds both combines below.
        val consentObservable = consentManager.observeConsent()
            .map(ConsentMapper)
        // Emits nothing until config and consent have each emitted once, then emits again on each
        // change of either.
        Observable.combineLatest(
            configManager.observeEnabled(),
            consentObservable,
            ConfigConsentCombiner
        )
            .doOnNext(ConfigConsentConsumer(this))
            .subscribe()

        val appStateObservable = appEnvironment.stateObservable
            .doOnNext(AppStateConsumer(this))
        val sessionChangeObservable = sessionTracker.asObservable()
            .flatMap(SessionChangeSource)
            .filter(SessionChangeFilter)
            .doOnNext(SessionChangeConsumer(this))
        val configObservable = configManager.observeEnabled()
            .doOnNext(BooleanLogAction(this))
        val consentStateObservable = consentObservable
            .doOnNext(BooleanLogAction2(this))
        val adsActiveObservable = adsRepo.observeActive()
            .doOnNext(BooleanLogAction3(this))
        val adsAvailableObservable = adsRepo.observeAvailable()
            .doOnNext(BooleanLogAction4(this))
        // SendConditionsConsumer gets nothing until all six streams have emitted. After that, each
        // emission re-runs SendConditionsCombiner with the latest values.
        Observable.combineLatest(
            appStateObservable,
            sessionChangeObservable,
            configObservable,
            consentStateObservable,
            adsActiveObservable,
            adsAvailableObservable,
            SendConditionsCombiner
        )
            .doOnNext(SendConditionsConsumer(this))
            .subscribe()
    }

    /**
     * Starts events sending unless a send operation is already running.
     * Sending begins as soon as the first of the triggers fires.
     */
    fun runSend() {
        // getAndSet checks and claims the flag in one atomic step, so concurrent calls cannot both
        // start a send. Only SessionStateHandler clears it.
        if (sending.getAndSet(true)) {
            return
        }

        val triggers = listOf(
            if (active.get()) {
                // While active, this trigger succeeds at once and the send starts without waiting.
                Single.just(Unit)
                    .doOnSuccess(ImmediateSendConsumer(this))
            } else {
                // Otherwise, wait for the first session value equal to 102, then one more second
                // on the delay scheduler.
                sessionTracker.asObservable()
                    .flatMap(SessionWaitSource)
                    .filter(Code102Matcher)
                    .firstOrError()
                    .doOnSuccess(IntegerLogAction(this))
                    .delay(1, TimeUnit.SECONDS, schedulers.delayScheduler())
                    .doOnSuccess(SessionLogAction(this))
                    .map(NoopIntAction)
            },
            Single.timer(
                configProvider.config.sendInterval,
                TimeUnit.SECONDS,
                schedulers.timerScheduler()
            )
                .doOnSuccess(TimerConsumer(this))
                .map(TimerMapper),
            eventRepository.observeCount()
                .filter(EventCountFilter(this))
                .firstOrError()
                .doOnSuccess(EventCountConsumer(this))
                .map(EventCountMapper)
        )

        // amb follows whichever trigger succeeds first and disposes the rest. For example, with
        // sendInterval 30 and no other trigger firing, the timer wins after 30 seconds.
        // onErrorReturn turns a failure into a code, so SessionStateHandler still runs and clears
        // sending.
        val sendDisposable = Single.amb(triggers)
            .observeOn(schedulers.sendScheduler())
            .flatMap(SessionFlowMapper(this))
            .onErrorReturn(SendErrorMapper(this, 0))
            .doOnSuccess(SessionStateHandler(this))
            .subscribe()
        disposables.set(sendDisposable)
    }
}
