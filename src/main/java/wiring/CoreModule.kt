/*
 * Builds the consent object graph in one init block and keeps three results: the ConsentManager,
 * the reporter set and the ConsentController. Construction order follows the dependencies. The
 * gson and ConsentComponentImpl feed the stores, and consentManager must exist before the vendor
 * list, repository and CCPA objects. Those objects feed CoreComponents, whose reporters feed the
 * event tracker and then the controller. AnalyticsReporter and ConsentChangeObserver are built
 * last and are not stored here.
 */
package wiring

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import valtetia.PartnerListLoader
import ads.callbacks.ActivityTracker
import app.analytics2.ParamProvider
import app.time.SystemTimeSource
import app.consent.ccpa.CcpaConsentImpl
import app.consent2.ConsentController
import app.consent2.ConsentModule
import app.consent3.ConsentStoreImpl
import app.consent4.AppliesDataSourceImpl
import app.consent4.ConsentManager
import app.device2.DeviceInfoCompat as DeviceInfo
import app.network2.NetworkClient
import app.startup.AppServices
import app.sync.AnalyticsReporter
import app.sync.RemoteDataSource
import consent.SyncRequestDto
import app.vendorlist.NetworkVendorListLoader
import app.vendorlist.VendorListManager
import broadcast.observeIntents
import com.lorrafen.consent2.sync.dto.SyncRequestSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import consent.events.GdprConsentSender
import consent.events2.ConsentEventTracker
import consent3.ConsentChangeObserver
import consent3.ConsentRepository
import consent4.TalviTiaTracker
import consent6.ConsentComponentImpl
import session.SessionProvider
import tracking.ApplicationTracker

/**
 * Builds the whole consent graph at construction; the constructor itself starts several objects.
 */
internal class CoreModule(
    context: Context,
    consent: ConsentModule,
    connectionManager: NetworkClient,
    appServices: AppServices,
    applicationTracker: ApplicationTracker,
    activityTracker: ActivityTracker,
    sessionTracker: SessionProvider,
    deviceInfo: DeviceInfo
) {

    val consentManager: ConsentManager

    val components: CoreComponents

    val consentController: ConsentController

    init {
        // One clock is shared by the consent store, the repository and the CCPA consent.
        val analyticsTracker = SystemTimeSource()

        // Writes null fields instead of dropping them and uses SyncRequestSerializer for
        // SyncRequestDto; the same instance goes to the consent component and to RemoteDataSource.
        val gson: Gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(
                SyncRequestDto::class.java, SyncRequestSerializer()
            )
            .create()

        val consentComponent = ConsentComponentImpl(context, gson)

        // Built from the component's lat value; shared by the repository, CoreComponents, the
        // controller and AnalyticsReporter.
        val talviTiaTracker = TalviTiaTracker(applicationTracker, consentComponent.lat, appServices)

        val networkConfigSource = AppliesDataSourceImpl(context, connectionManager)

        // The same session provider is also passed to the controller and to AnalyticsReporter.
        consentManager = ConsentManager(
            sessionTracker,
            consentComponent.applies,
            networkConfigSource
        )

        // Locale-change broadcasts are mapped to Unit, so VendorListManager gets only the fact of
        // a change, not the intent.
        val locationChanges = context.observeIntents(IntentFilter(Intent.ACTION_LOCALE_CHANGED))
            .map(NoOpIntentListener)

        val vendorListLoader = NetworkVendorListLoader(context, connectionManager)
        val vendorListManager = VendorListManager(
            locationChanges, consentComponent.gdprConsent, context, consentManager,
            vendorListLoader
        )

        // Reads the same gdprConsent as the repository and the vendor list manager.
        val partnerListLoader = PartnerListLoader(consentComponent.gdprConsent)

        val consentStore = ConsentStoreImpl(consentComponent.easyConsent, analyticsTracker)
        val consentRepository = ConsentRepository(
            consentComponent.gdprConsent,
            analyticsTracker,
            consentManager,
            talviTiaTracker,
            vendorListManager,
            partnerListLoader
        )
        // Shares the clock and consentManager with the store and the repository.
        val ccpaConsent = CcpaConsentImpl(consentComponent.ccpaConsent, consentManager, analyticsTracker)

        components = CoreComponents(
            talviTiaTracker, consentManager,
            consentStore,
            consentRepository,
            ccpaConsent
        )

        // The parameter set holds five reporters and leaves out syncScheduler, which goes in as a
        // separate argument along with consentController.
        val consentEventTracker = ConsentEventTracker(
            ParamProvider(
                setOf(
                    components.consentController,
                    components.networkMonitor,
                    components.analyticsSender,
                    components.adSettings,
                    components.mediaCache
                )
            ),
            components.syncScheduler, components.consentController
        )

        // Gets the same store, repository and CCPA objects the reporters wrap, plus components
        // itself.
        consentController = ConsentController(
            consentComponent.consent,
            consentEventTracker,
            appServices,
            consentStore,
            consentRepository,
            ccpaConsent,
            consentManager, talviTiaTracker, sessionTracker,
            activityTracker, consent, connectionManager, components
        )

        // Unlike the event tracker's set, this parameter set holds all six reporters,
        // syncScheduler included; the instance is not kept in a field.
        AnalyticsReporter(
            consentComponent.sync, talviTiaTracker, consentManager, consentController, sessionTracker,
            appServices, deviceInfo,
            RemoteDataSource(context, connectionManager, gson),
            GdprConsentSender(
                ParamProvider(
                    setOf(
                        components.consentController,
                        components.networkMonitor,
                        components.syncScheduler,
                        components.analyticsSender,
                        components.adSettings,
                        components.mediaCache
                    )
                )
            )
        )

        // Built from the finished repository; not kept in a field.
        ConsentChangeObserver(consentRepository)
    }
}
