package app.consent2

import ads.callbacks.ActivityTracker
import app.consent3.ConsentStatus as EasyConsentStatus
import app.consent3.ConsentStoreImpl
import app.consent4.Region
import app.network2.NetworkClient
import app.startup.AppServices
import ccpa.CcpaControllerImpl
import consent.events2.ConsentEvents
import consent3.ConsentRepository
import consent3.ConsentStatus
import consent4.TalviTiaTracker
import controller.ConsentApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import session.SessionProvider
import wiring.CoreComponents

/**
 * The consent core. It decides whether consent is needed (the consent screens' next step: the terms,
 * then the ads consent, where GDPR applies — in the EU, or while the region is unknown — and again when
 * the server's vendor list is newer than the one consented to), runs the consent flow's start (the
 * region with a 1 s timeout; an unknown region is taken as the EU) and, at each later session start,
 * the check for a consent update; it completes the consent status once the flow has finished, and gives
 * the consent state to the ad networks, the consent params to the events, the ePrivacy notification and
 * the user data deletion to the game.
 */
internal class ConsentController(
    @JvmField val settings: ConsentSettingsImpl,
    val consentEventTracker: ConsentEvents,
    val appServices: AppServices,
    val easyConsentStore: ConsentStoreImpl,
    val consentDataSource: ConsentRepository,
    override val ccpaConsent: CcpaControllerImpl,
    val regionSource: app.consent4.ConsentManager,
    val adTracking: TalviTiaTracker,
    @JvmField val sessionTracker: SessionProvider,
    val activityTracker: ActivityTracker,
    val consent: ConsentModule,
    val connectionManager: NetworkClient,
    components: CoreComponents
) : ConsentFlow, ConsentService, ConsentApi {

    @JvmField
    val regionInfo: app.consent4.ConsentManager = regionSource

    val activityHolder = ActivityHolder(activityTracker)

    val activityProvider: ActivityHolder
        get() = activityHolder

    /** Each next step of the consent flow. */
    @JvmField
    val stepSubject: BehaviorSubject<ConsentNextStep> = BehaviorSubject.create()

    val ePrivacyManager: EPrivacyManager
        get() = consent.component.ePrivacyManager

    val component: ConsentModule.Component
        get() = consent.component

    /** The consent params (consent states, LAT, region) that events carry. */
    val dataSource = ConsentParams(components.dispatcher)

    private val statisticsReporter = ConsentService.StatisticsReporter(components.dispatcher)

    /** Completes once the consent flow has finished: consent is complete. */
    val statusFlow: Completable = stepSubject.filter(IsFinishState).firstElement().ignoreElement().cache()

    /** The game's support requests from the consent screens (the privacy settings page's "support"). */
    val stateFlow: Observable<Unit>
        get() = consent.onConsentClose

    private val consentInfo = BehaviorSubject.create<ConsentInfo>()

    init {
        // Where CCPA applies and the user hasn't chosen, CCPA starts accepted.
        regionSource.regionObservable.filter(IsUsRegionUnknownState(this)).subscribe(AcceptConsentAction(this))
        // The first time the flow finishes, the initial check has passed.
        stepSubject.filter(IsFinishState).firstElement().subscribe(MarkConsentShownAction(this))
        // After the initial check, a step that asks for consent while no consent screen is on top (the game's
        // screen: a session start found an update due) opens the consent screens in UPDATE mode.
        stepSubject.filter { isInitialCheckPassed && IsNotFinishedOutsideConsent(this)(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ShowUpdatePrompt(this)(it) }, {})
        // After the initial check, each session start takes the next step again (an update may be due).
        sessionTracker.observeSession()
            .flatMap { ReadResultState(it) as Observable<Int> }
            .filter(IsInitialCheckPassed(this))
            .doOnNext(LogIntegerAction)
            .observeOn(Schedulers.io())
            .subscribe({ CallableTask(this, 0).call() }, {})
        // The consent events: the region detected anew, the LAT flag changed, the consent screens closed.
        regionSource.regionObservable.skip(1L).subscribe({ consentEventTracker.onGdprAppliesChanged() }, {})
        adTracking.stateObservable.skip(1L).distinctUntilChanged().subscribe({ consentEventTracker.onGdprLatStateChanged() }, {})
        stepSubject.buffer(2, 1).filter { it.size == 2 && it[0] != ConsentNextStep.FINISH && it[1] == ConsentNextStep.FINISH }
            .subscribe({ consentEventTracker.onGdprScreensClosed() }, {})
        // The consent state that the ad networks get, at each change.
        Observable.merge(
            listOf(
                regionSource.regionObservable.map { },
                easyConsentStore.observeState(),
                consentDataSource.observeState(),
                ccpaConsent.observeState(),
                adTracking.stateObservable.map { }
            )
        ).startWith(Unit).map(BuildConsentStateAction(this)).distinctUntilChanged().subscribe(consentInfo::onNext, {})
    }

    /**
     * The next step: where GDPR applies, the terms until they are accepted, then the ads consent until
     * it is given (or again when the vendor list consented to is older than the server's); else the end.
     */
    fun getNextStep(): ConsentNextStep {
        val region = regionSource.region
        if (region != Region.EU && region != Region.UNKNOWN) return ConsentNextStep.FINISH
        if (easyConsentStore.state == EasyConsentStatus.UNKNOWN) return ConsentNextStep.SHOW_TERMS_CONSENT
        val consentedVersion = consentDataSource.getVendorListInfo()?.version
        return if (consentDataSource.state == ConsentStatus.UNKNOWN ||
            (consentedVersion != null && consentedVersion < regionSource.getServerGdprVendorListVersion())
        ) ConsentNextStep.SHOW_ADS_CONSENT else ConsentNextStep.FINISH
    }

    fun handlePrivacyChange(shownSession: Int, currentSession: Int, region: Region) =
        ePrivacyManager.handlePrivacyChange(shownSession, currentSession, region)

    /** The flow's start: the region (waited for up to 1 s), then the next step. */
    override fun start(): Completable = (CreateConsentStateFlow(this)(0) as Single<*>).ignoreElement()

    override val isInitialCheckPassed: Boolean
        get() = settings.isInitialCheckPassed.get()

    override val stateObservable: Observable<ConsentNextStep>
        get() = stepSubject

    override val gdprConsent: ConsentRepository
        get() = consentDataSource

    override val easyConsent: ConsentStoreImpl
        get() = easyConsentStore

    /** Takes the next step (after a consent page has been answered). */
    override fun showNextConsentStep() {
        Single.fromCallable(CallableTask(this, 0)).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    override fun proceed() = showNextConsentStep()

    override fun finish() = showNextConsentStep()

    /** The next steps, as the consent screens follow them. */
    override fun consentNavigation(): Observable<ConsentNextStep> = stepSubject

    override fun observeNextStep(): Observable<ConsentNextStep> = stepSubject

    val consentRequestStateObservable: Observable<ConsentNextStep>
        get() = stepSubject

    /** The terms (easy) consent, which the terms page accepts. */
    override fun consentState(): ConsentStoreImpl = easyConsentStore

    /** Deletes the user's data through the game (the privacy settings page's "delete-user-data"). */
    fun deleteUserData(): Completable = ePrivacyManager.deleteUserData()

    override fun awaitConsent(): Completable = statusFlow

    /** The consent state is known once the flow has taken its first step. */
    override fun awaitReady(): Completable = stepSubject.firstElement().ignoreElement()

    override val consentState: Observable<ConsentInfo>
        get() = consentInfo

    override fun getStatisticsReporter() = statisticsReporter

    // The consent sync's view of the core.
    override fun observeChanges(): Observable<Boolean> = settings.isInitialCheckPassed.asObservable()

    override fun isInitialized(): Boolean = isInitialCheckPassed

    override fun ccpaConsent() = ccpaConsent

    override fun gdprConsent() = consentDataSource

    override fun appConsent() = easyConsentStore

    override fun get() = easyConsentStore

    companion object {
        /** The consent core, once the consent module has been made at start-up. */
        fun getInstance(): ConsentController = ConsentModule.instance.consentController
    }

    /** The activities, as the consent core looks for the one on top. */
    class ActivityHolder(val activityTracker: ActivityTracker) {
        val topActivity: android.app.Activity?
            get() = activityTracker.findActivity()
    }
}

/** The consent core under the names that the game's plugin, the ETS analytics and the consent screens use. */
internal typealias ConsentManager = ConsentController

internal typealias ConsentManager2 = ConsentController
