package app.ads

import android.app.Application
import android.os.Build
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.widget.r1_2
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

/**
 * Facade over the ad controllers; most ad calls do nothing or return a default until adsInitState
 * reaches 2.
 */
class AdManager(val application: Application) : AdsModule {

    override val eventBus: ir.b_2 = ir.b_2()

    private var analyticsInitState by InitStateDelegate()

    /**
     * Set at most once away from 0; see InitStateDelegate.
     */
    var adsInitState by InitStateDelegate()
        private set

    /**
     * Read only after isReady(adsInitState), so it is never touched before assignment.
     */
    lateinit var adsManagerComponent: AdsSetup

    var configComponent: ConfigComponent? = null

    /**
     * Built on first access of component; the init block reads component, so this runs during
     * construction.
     */
    private val componentLazy = lazy {
        val adSettingsStore = AdSettingsStore(application)
        AdsDependencies(
            appContext = application,
            adSettingsStore = adSettingsStore,
            networkClient = NetworkClient.getInstance(application),
            sessionAdsController = SessionAdsController(
                application,
                ActivityProvider.getSessionProvider()
            ),
            activityTracker = ActivityProvider.getActivityTracker(),
            sessionProvider = ActivityProvider.getSessionProvider(),
            consentState = ConsentModule.instance.getConsentState(),
            deviceResources = DeviceResourcesImpl.FACTORY.getActiveThreadCount(),
            stackTraceProvider = StackTraceProvider(),
            configService = LanviTecManager.self(),
            abTestService = AbTestService.getInstance(),
            inGameStore = CombinedLevel(AttemptLevelImpl(adSettingsStore), VolatileCounter()),
            appServices = AppServices.factory.createCampaignState()
        )
    }

    internal val component: AdsDependencies by componentLazy

    private val moduleInfo by lazy {
        ModuleInfo()
    }

    private val adStates = mapOf(
        AdFormat2.REWARDED to AdStateHolder(),
        AdFormat2.INTERSTITIAL to AdStateHolder(),
        AdFormat2.BANNER to AdStateHolder()
    )

    init {
        runCatching {
            // The device workaround applies only to Huawei devices below Android P.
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
        val initialization = rq.f(PurposeSwitchListener(this, 0)).i(hr.a_2.b)
        // Reading component here forces the lazy dependencies to be built before the chain starts.
        val next = component.appInfo.awaitReady()
        // A null ready signal fails construction outright instead of starting a chain without it.
        if (next == null) {
            throw NullPointerException("next is null")
        }
        val observed = rq.a_2(initialization, next).f(hr.a_2.c)
        val emptyConsumer = oq.a_2.d
        val withCompletion = rq.l_2(observed, emptyConsumer, emptyConsumer, LegIntSwitchListener(this, 0))
        // Errors from the chain go to InitErrorHandler, which reports them and marks the module as
        // failed.
        val withErrorHandling = rq.l_2(
            withCompletion,
            emptyConsumer,
            com.adjust.sdk.e_2(InitErrorHandler(), 2),
            oq.a_2.c
        )
        rq.k_2(withErrorHandling)
            .f(iq.a_2.a())
            .b(qq.f(StartupRunnable(this, 0)))
    }

    // only state 2 counts as a finished initialization
    private fun isReady(state: Int): Boolean = when (state) {
        2 -> true
        else -> false
    }

    override fun dismiss() {
        if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.dismiss()
        }
    }

    override fun setScreenName(screenName: String) {
        if (isReady(analyticsInitState)) {
            analyticsController.setScreenName(screenName)
        }
    }

    override fun hideBanner() {
        if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.hideBanner()
        }
    }

    override fun getAttempt(): Int {
        // Not gated by init state; the counters work as soon as component exists.
        return component.gameDataController.getAttempt()
    }

    override fun isLoaded(placement: String): Boolean {
        return if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.isLoaded(placement)
        } else false
    }

    override fun showBanner(placement: String, position: BannerPosition, layout: FrameLayout) {
        if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.showBanner(placement, position, layout)
        }
    }

    override fun getSessionDuration(): Long {
        // -1 means analytics is not initialized yet, not a real duration.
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
     * Not gated by init state; it goes straight to the AppLovin SDK.
     */
    override fun showMediationDebugger2() {
        AppLovinSdk.getInstance(application).showMediationDebugger()
    }

    override fun canShow(placement: String): Boolean {
        return if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.canShow(placement)
        } else false
    }

    override fun isRewardedReady(placement: String): Boolean {
        return if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.isRewardedReady(placement)
        } else false
    }

    override fun getSessionStartTime(): Long {
        return if (isReady(analyticsInitState)) analyticsController.getSpentTime() else -1
    }

    override fun resetAds() {
        if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.resetAds()
        }
    }

    override fun getBannerHeight(): Int {
        return if (isReady(adsInitState)) {
            // Height 0 while ads are not ready, so layouts reserve no banner space.
            adsManagerComponent.bannerController.getBannerHeight()
        } else 0
    }

    override fun increment() {
        component.gameDataController.increment()
    }

    override fun setAttempt(attempt: Int) {
        component.gameDataController.setAttempt(attempt)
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

    override fun observeState(): hq.n_2<Int> {
        return if (isReady(adsInitState)) {
            adsManagerComponent.interstitialController.state.observable
        } else hq.n_2.q(0)
    }

    override fun release() {
        if (isReady(adsInitState)) {
            adsManagerComponent.bannerController.release()
        }
    }

    override fun observeBannerState(): hq.n_2<Int> {
        return if (isReady(adsInitState)) {
            adsManagerComponent.rewardedController.state.observable
        } else hq.n_2.q(0)
    }

    override fun getCount(): Int {
        return component.gameDataController.getCount()
    }

    /**
     * Volatile so a value assigned on one thread is seen by readers on others; reads are gated by
     * analyticsInitState.
     */
    @Volatile
    lateinit var analyticsController: AnalyticsControllerImpl

    /**
     * Callers get instances through this factory, which calls the AdManager constructor.
     */
    companion object : Factory2<AdsModule, Application>(AdsModuleConstructorRef)

    private object AdsModuleConstructorRef : Function1<Application, AdsModule> {

        override fun invoke(application: Application): AdsModule {
            return AdManager(application)
        }
    }

    private inner class InitErrorHandler() : Function1<Throwable, Unit> {

        override fun invoke(t: Throwable) {
            val info = moduleInfo
            val name = "ad_module_init_failed"
            val bundle = r1_2.e(name, "name")
            SimpleEvent(name, bundle).send(info.settings)
            CrashController.crashlytics.report(t)
            // Applied only if the state is still 0; a module already at 2 stays ready.
            adsInitState = 3
        }
    }
}
