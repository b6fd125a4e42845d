/*
 * AdManager builds the ads module's dependencies lazily, starts an asynchronous init chain in its
 * constructor, and sends ad calls to the controllers in adsManagerComponent or analyticsController
 * only when the matching init state is 2. The chain runs PurposeSwitchListener on a computation
 * thread, then waits for the appInfo readiness Completable, and completes eventBus on the main
 * thread whether init succeeded or failed. Each init state sits in its own InitStateDelegate,
 * which accepts only the first change away from 0, so the first value written is final. Until a
 * state reaches 2, gated calls do nothing or return defaults such as false, 0, -1, null, a single
 * 0 or an empty stream. The level counters and the crash and ANR intervals read component directly
 * and work at any time.
 */
package app.ads

import android.app.Application
import android.os.Build
import android.util.Log
import android.widget.FrameLayout
import android.os.Bundle
import ads.setup.AdsDependencies
import ads.setup.AdsSetup
import adstate.AdStateHolder
import app.consent2.ConsentModule
import app.core2.SessionAdsController
import app.event.SimpleEvent
import app.functions2.AbTestService
import app.network2.NetworkClient
import app.settings.AdSettingsStore
import app.startup.AppServices
import app.stability.DeviceResourcesImpl
import banner2.BannerPosition
import com.lorrafen.ads.analytics.AnalyticsControllerImpl
import com.applovin.sdk.AppLovinSdk
import config.ConfigComponent
import crash.CrashController
import lanvitec.LanviTecManager
import devicefix.DeviceFix
import factory.Factory2
import levels.AttemptLevelImpl
import levels.CombinedLevel
import levels.VolatileCounter
import lifecycle.ActivityProvider
import stacktrace.StackTraceProvider
import ads.impression.AdImpressionInfo
import app.ads.impression.AdImpression
import io.reactivex.Completable
import util.reactive.Option
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

class AdManager(val application: Application) : AdsModule {

    /**
     * Completed exactly once, by the subscription at the end of init, after either success or
     * failure; callers wait on it through initCompletable before making gated calls.
     */
    override val eventBus: CompletableSubject = CompletableSubject.create()

    /**
     * Gates setScreenName and both session-time getters; analyticsController may be read only once
     * this is 2.
     */
    internal var analyticsInitState by InitStateDelegate()

    /**
     * Gates every ad call below; outside code can read it but only this module can write it, and
     * each write after the first change from 0 is ignored.
     */
    var adsInitState by InitStateDelegate()
        internal set

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which is why
     * every use below sits behind isReady(adsInitState).
     */
    internal lateinit var adsManagerComponent: AdsSetup

    var configComponent: ConfigComponent? = null

    /**
     * A single AdSettingsStore backs both the settings dependency and the attempt level, so
     * attempts are kept in the same store as the rest of the ad settings.
     */
    private val componentLazy = lazy {
        val adSettingsStore = AdSettingsStore(application)
        AdsDependencies(
            application = application,
            settings = adSettingsStore,
            connectionManager = NetworkClient.getInstance(application),
            applicationTracker = SessionAdsController(
                application,
                ActivityProvider.getSessionProvider()
            ),
            activityTracker = ActivityProvider.getActivityTracker(),
            sessionTracker = ActivityProvider.getSessionProvider(),
            appInfo = ConsentModule.instance.getConsentState(),
            stability = DeviceResourcesImpl.getOrCreate(application),
            calendar = StackTraceProvider(),
            consentManager = LanviTecManager.self(),
            abTestApi = AbTestService.getInstance(),
            gameDataController = CombinedLevel(AttemptLevelImpl(adSettingsStore), VolatileCounter()),
            appServices = AppServices.factory.createCampaignState()
        )
    }

    /**
     * crashMonitor reads component in its initializer, so the lazy block runs during construction,
     * before the init block uses component.appInfo.
     */
    internal val component: AdsDependencies by componentLazy

    /** Records the crash and ANR times that [lastCrashTimeInterval] and [lastAnrTimeInterval] read. */
    internal val crashMonitor = pellanor.CrashMonitor(component.settings, component.stability, component.calendar, component.applicationTracker)

    /**
     * Read only by InitErrorHandler, so it is created only if init fails.
     */
    internal val moduleInfo by lazy {
        ModuleInfo()
    }

    /**
     * A fixed map with one AdStateHolder for each of the three formats; other formats have no
     * entry.
     */
    internal val adStates = mapOf(
        AdFormat2.REWARDED to AdStateHolder(),
        AdFormat2.INTERSTITIAL to AdStateHolder(),
        AdFormat2.BANNER to AdStateHolder()
    )

    init {
        runCatching {
            // Applies only to Huawei devices below Android P (API 28), with a case-insensitive
            // match; runCatching and the inner catch both swallow any throwable, so construction
            // continues.
            if (Build.MANUFACTURER.equals("huawei", true) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    if (application != null) {
                        DeviceFix.fix(application.baseContext)
                    } else {
                        Log.w(DeviceFix::class.java.simpleName, "application is null \uff01\uff01\uff01")
                    }
                } catch (e: Throwable) {
                    // a failing device workaround must not stop the module
                }
            }
        }
        // Nothing runs until the subscribe at the end of this block; the action then runs on a
        // computation thread.
        val initialization = Completable.fromAction(PurposeSwitchListener(this, 0)).subscribeOn(Schedulers.computation())
        // The appInfo Completable runs only after the action completes; if it is null, the
        // constructor throws instead of building the chain.
        val next = component.appInfo.awaitReady()
        if (next == null) {
            throw NullPointerException("next is null")
        }
        // Moves the completion and error handlers below onto an io thread.
        val observed = initialization.andThen(next).observeOn(Schedulers.io())
        // Runs only when both steps complete without error.
        val withCompletion = observed.doOnComplete(LegIntSwitchListener(this, 0))
        // InitErrorHandler records the failure first; onErrorComplete then turns the error into a
        // completion, so eventBus completes in both cases.
        val withErrorHandling = withCompletion.doOnError(InitErrorHandler())
        // The Disposable from subscribe is not kept, so the chain runs to its end and cannot be
        // cancelled from here.
        withErrorHandling.onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(eventBus::onComplete)
    }

    // only state 2 counts as a finished initialization
    private fun isReady(state: Int): Boolean = when (state) {
        // For example, 0 (still starting) and 3 (set by InitErrorHandler) both give false.
        2 -> true
        else -> false
    }

    override fun dismiss() {
        if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.dismiss()
        }
    }

    override fun setScreenName(screenName: String?) {
        if (isReady(analyticsInitState)) {
            analyticsController.setScreenName(screenName)
        }
    }

    override fun hideBanner() {
        if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.hideBanner()
        }
    }

    /**
     * Not gated: it reads and writes the level controller built in component, which exists from
     * construction.
     */
    override var attempt: Int
        get() = component.gameDataController.attempt
        set(attempt) {
            component.gameDataController.attempt = attempt
        }

    override fun isLoaded(placement: String): Boolean {
        return if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.isLoaded(placement)
        } else false
    }

    override fun showBanner(placement: String, position: BannerPosition, layout: FrameLayout?) {
        if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.showBanner(placement, position, layout)
        }
    }

    /**
     * -1 means analytics is not ready; the value comes from getSessionTime.
     */
    override fun getSessionDuration(): Long {
        return if (isReady(analyticsInitState)) analyticsController.getSessionTime() else -1
    }

    override fun preloadAds() {
        if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.preloadAds()
        }
    }

    override fun loadBanner() {
        if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.loadBanner()
        }
    }

    /**
     * Not gated by init state; it calls the AppLovin SDK directly on each call.
     */
    override fun showMediationDebugger2() {
        AppLovinSdk.getInstance(application).showMediationDebugger()
    }

    override fun show(placement: String): Boolean {
        return if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.show(placement)
        } else false
    }

    override fun isRewardedReady(placement: String): Boolean {
        return if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.isRewardedReady(placement)
        } else false
    }

    override fun getSessionStartTime(): Long {
        // -1 means analytics is not ready; the value comes from getSpentTime, not from a start
        // timestamp.
        return if (isReady(analyticsInitState)) analyticsController.getSpentTime() else -1
    }

    override fun resetAds() {
        if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.resetAds()
        }
    }

    /**
     * Gives 0 before ads are ready, so layouts that use this reserve no space.
     */
    override fun getBannerHeight(): Int {
        return if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.getBannerHeight()
        } else 0
    }

    override fun increment() {
        component.gameDataController.increment()
    }

    override fun isNativeReady(placement: String): Boolean {
        return if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.isNativeReady(placement)
        } else false
    }

    override fun load() {
        if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.load()
        }
    }

    override fun placeBanner(placement: String, position: BannerPosition, offset: Int) {
        if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.placeBanner(placement, position, offset)
        }
    }

    /**
     * Before ads are ready, this emits a single 0 and completes; it sends no later updates, so a
     * caller must subscribe again after init to follow the real state.
     */
    override fun observeState(): Observable<Int> {
        return if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.state.observable
        } else Observable.just(0)
    }

    override fun release() {
        if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.release()
        }
    }

    override fun observeRewardedState(): Observable<Int> {
        return if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.state.observable
        } else Observable.just(0)
    }

    override val count: Int
        get() = component.gameDataController.count

    override fun getLoadedImpression(): AdImpression? {
        return if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.getLoadedImpression()
        } else null
    }

    /**
     * Before ads are ready, this completes at once with no items.
     */
    override fun getImpressionStream(): Observable<Option<AdImpression>> {
        return if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.getImpressionStream()
        } else Observable.empty()
    }

    override fun getAdEvents(): Observable<AdImpressionInfo> {
        return if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.getAdEvents()
        } else Observable.empty()
    }

    override fun enableInterstitial() {
        if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.enable()
        }
    }

    override fun disableInterstitial() {
        if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.disable()
        }
    }

    override fun enableRewarded() {
        if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.enable()
        }
    }

    override fun disableRewarded() {
        if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.disable()
        }
    }

    override fun showRewarded(placement: String): Boolean {
        return if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.showRewarded(placement)
        } else false
    }

    /**
     * Milliseconds since the last ANR that the settings hold; -1 when none is stored. Not gated by init state, as
     * the counters.
     */
    override fun lastAnrTimeInterval(): Long = intervalSince(component.settings.getDuration())

    /** Milliseconds since the last crash that the settings hold; -1 when none is stored. */
    override fun lastCrashTimeInterval(): Long = intervalSince(component.settings.getElapsed2())

    /**
     * For example, a stored 1000 with a clock of 5000 gives 4000; a stored 0 or a negative value
     * gives -1.
     */
    private fun intervalSince(timestamp: Long): Long =
        if (timestamp > 0) component.calendar.getTimeMillis() - timestamp else -1

    /**
     * Volatile, so a write made on one thread is seen by reads on other threads.
     */
    @Volatile
    internal lateinit var analyticsController: AnalyticsControllerImpl

    /**
     * The companion gives a Factory2 that builds AdsModule instances from an Application through
     * AdsModuleConstructorRef.
     */
    companion object : Factory2<AdsModule, Application>(AdsModuleConstructorRef)

    private object AdsModuleConstructorRef : Function1<Application, AdsModule> {

        /**
         * Builds a new AdManager on each call, and with it a new init chain.
         */
        override fun invoke(application: Application): AdsModule {
            return AdManager(application)
        }
    }

    /**
     * An inner class, so it can read moduleInfo and write adsInitState on the enclosing manager.
     */
    private inner class InitErrorHandler() : Function1<Throwable, Unit> {

        override fun invoke(t: Throwable) {
            val info = moduleInfo
            val name = "ad_module_init_failed"
            val bundle = Bundle()
            // Sends the failure event with an empty Bundle to the consumer in ModuleInfo before
            // the error goes to crash reporting.
            SimpleEvent(name, bundle).send(info.settings)
            CrashController.crashlytics.report(t)
            // The delegate applies this only while the state is still 0; a state that has already
            // changed keeps its value.
            adsInitState = 3
        }
    }
}
