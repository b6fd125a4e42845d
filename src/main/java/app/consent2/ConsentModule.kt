package app.consent2

import android.content.Context
import app.analytics2.ParamProvider
import consent.reporting.AllConsentReporter
import consent.screens.ImpressionTrackerImpl
import consent.screens.ScreenRouterImpl
import navigation.CommandBuffer
import resources.ResourceProviderImpl
import app.device2.DeviceInfoCompat
import app.gdpr.tracking.GdprEventTracker
import app.network2.NetworkClient
import app.startup.AppServices
import io.reactivex.subjects.PublishSubject
import lanvitec.LanviTecManager
import lifecycle.ActivityProvider
import wiring.CoreModule

/**
 * The consent module: made once at start-up (AppInitializer: `ConsentModule.FACTORY[context]`), after
 * the activity provider, the app services and the config service. It builds the consent graph
 * ([CoreModule]: settings, region, vendor list, GDPR, CCPA, LAT and terms consent, sync, consent
 * analytics) around the consent core ([ConsentController]), and hands the core to the analytics service
 * as its consent gate.
 */
class ConsentModule private constructor(context: Context) {

    /** The game's support requests from the consent screens; the consent core gives them to the game. */
    val onConsentClose: PublishSubject<Unit> = PublishSubject.create()

    private val core: CoreModule

    /** The consent screens' navigation commands, held until the consent activity is resumed. */
    val cache = CommandBuffer()

    /** The consent screens' router (their back stack), on [cache]. */
    internal val router: ScreenRouterImpl

    internal val consentController: ConsentController
        get() = core.consentController

    internal val component: Component

    init {
        val app = context.applicationContext
        val activityProvider = ActivityProvider.factory.getOrCreate(app)
        val appServices = AppServices.factory.get(app)
        core = CoreModule(
            app, this, NetworkClient.getInstance(app), appServices,
            activityProvider.applicationTracker, activityProvider.activityTracker, activityProvider.sessionManager,
            DeviceInfoCompat(app, appServices, activityProvider.sessionManager)
        )
        val params = core.components
        router = ScreenRouterImpl(cache, ImpressionTrackerImpl(ParamProvider(setOf(params.dispatcher))))
        component = Component(
            consentManager = core.consentController,
            regionProvider = core.consentManager,
            navigator = router,
            resourceProvider = ResourceProviderImpl(app),
            ePrivacyManager = EPrivacyManager(
                core.consentController.settings,
                EPrivacyManager.EventLogger(
                    GdprEventTracker(ConsentParams(params.dispatcher), ConsentParams(params.syncScheduler), ConsentParams(params.consentController))
                ),
                EPrivacyManager.ConfigProvider(
                    LanviTecManager.getOrCreate(app).observeConfigOf(EPrivacyManager.Config::class.java, EPrivacyManager.ConfigDeserializer())
                )
            )
        )
        ConsentService.setInstance(core.consentController)
    }

    /** The consent service that the ads read: the consent state for the ad networks, and the consent params. */
    fun getConsentState(): ConsentService = consentController

    /** The consent params (consent states, LAT, region) that the consent screens' events carry. */
    internal fun vendorListRepository(): AllConsentReporter = core.components.dispatcher

    /** The consent module's parts, as the game's plugin and the consent screens reach them. */
    internal class Component(
        val consentManager: ConsentController,
        val regionProvider: app.consent4.ConsentManager,
        val navigator: ScreenRouterImpl,
        val resourceProvider: ResourceProviderImpl,
        val ePrivacyManager: EPrivacyManager
    )

    /** Makes the consent module once; later calls give the same one. */
    object FACTORY {
        @Volatile
        internal var module: ConsentModule? = null

        @Synchronized
        operator fun get(context: Context): ConsentModule = module ?: ConsentModule(context).also { module = it }
    }

    companion object {
        /** The consent module; IllegalArgumentException until it has been made. */
        val instance: ConsentModule
            get() = requireNotNull(FACTORY.module) { "The consent module is made at start-up" }
    }
}
