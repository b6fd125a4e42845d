/*
 * Builds the ETS event pipeline once per instance. It loads settings, opens the events database
 * with its DAO wrapped for counting, sets up Gson with a Bundle adapter, creates a config loader,
 * and uses an EtsCore shared through EtsModuleHolder. These parts feed an EtsController, which
 * EventHub uses together with a list of parameter fillers; EventHub then registers itself in the
 * shared registry. EventTracker, SessionManager and TrackingCoordinator are constructed with the
 * same loader and controller, but no reference to them is kept. The exposed controller is read
 * back from the registry at the end.
 */
package app.analytics.ets

import android.content.Context
import android.os.Bundle

import a1.DatabaseFactory

import ad.EventSerializer

import ak.SessionComponent

import al.AdvertisingIdHelper

import androidx.activity.r_2
import androidx.activity.u_2

import app.events.storage.EventCounterImpl
import app.events.storage.CountingEventDao

import app.events.db.EventsMigrations

import com.adjust.sdk.ActivityStateProviderImpl
import com.lorrafen.analytics.ets.config.ets.EtsConfigDeserializer
import com.lorrafen.analytics.ets.db.EtsDatabase
import com.lorrafen.analytics.ets.utils.BundleSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import ed.EtsModuleHolder

import ets.EtsController

import `if`.LanviTecManager

import kd.EtsSettings

import app.analytics.params.AppInfoParams
import app.analytics.params.AdjustStateSync
import app.analytics.params.DeviceInfoProvider
import app.analytics.params.EventParamEncoder
import app.analytics.params.ParamFiller
import app.analytics.params.SessionParams

import md.EtsCore
import md.EtsRepository

import app.consent2.ConsentManager

import app.init.AppEnvironment

import yc.EtsConfigLoader

import analytics.session.SessionManager
import analytics.session.EventHub
import analytics.session.TrackingCoordinator
import analytics.session.EventTracker
import analytics.session.RegisterEventController

/**
 * Creates ETS components and holds the register event controller.
 */
internal class EtsComponents(context: Context, appId: String) {
    val registerEventController: RegisterEventController

    init {
        val registry = EtsModuleHolder.registry

        EtsSettings(context).load(u_2.L(context, "com.lorrafen.analytics.ets.SETTINGS"))

        val consentManager = ConsentManager.getInstance()

        val db = DatabaseFactory.databaseBuilder(
            context,
            EtsDatabase::class.java,
            "easy_analytics_ets.db"
        ).addMigrations(EventsMigrations.MIGRATION_1_2)
            .build()
        val eventDao = db.eventDao()
        val eventCounter = EventCounterImpl(eventDao)
        // CountingEventDao pairs the raw DAO with an EventCounterImpl built on the same DAO
        // instance, and the controller stores events through this wrapper.
        val eventDaoTransactions = CountingEventDao(eventDao, eventCounter)
        // The Bundle adapter lets EventSerializer handle the Bundle payloads that EtsEvent
        // carries.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Bundle::class.java, BundleSerializer())
            .create()
        val eventSerializer = EventSerializer(gson)
        val configLoader = EtsConfigLoader(
            configSource = LanviTecManager.FACTORY.create(),
            etsConfigDeserializer = EtsConfigDeserializer(),
            moduleInfo = registry.moduleInfo
        )

        val registerEventParamsProvider = DeviceInfoProvider(context)

        // Reuses the EtsCore already stored in EtsModuleHolder. If none is stored, it creates one
        // and saves it, so later EtsComponents instances share it.
        val etsCore = EtsModuleHolder.etsCore ?: EtsCore(
            context,
            appId,
            AdvertisingIdHelper.getInstance(context),
            configLoader,
            registry.moduleInfo
        ).also { EtsModuleHolder.etsCore = it }

        // This runs right after etsCore has been stored, so it normally finds that same instance.
        // As a result, etsRepository and AppInfoParams work with one core.
        val repositoryEtsCore = EtsModuleHolder.etsCore ?: EtsCore(
            context,
            appId,
            AdvertisingIdHelper.getInstance(context),
            configLoader,
            registry.moduleInfo
        ).also { EtsModuleHolder.etsCore = it }

        val etsRepository = EtsRepository(
            appId,
            registerEventParamsProvider,
            repositoryEtsCore
        )

        //Trackers
        val controller = EtsController(
            eventStorage = eventDaoTransactions,
            eventSerializer = eventSerializer,
            etsRepository = etsRepository,
            consentManager = consentManager,
            moduleInfo = registry.moduleInfo
        )

        val sessionStore = r_2()
        val sessionMarkerStore = SessionComponent.getSessionSource()
        val appEnvironment = AppEnvironment.getInstance()

        // AppInfoParams and EventParamEncoder reuse the core, the device info provider and the
        // config loader built above, rather than creating their own.
        val coreEventParamProviders = listOf<ParamFiller>(
            AppInfoParams(etsCore, registerEventParamsProvider),
            AdjustStateSync(
                consentManager = consentManager,
                activityStateProvider = ActivityStateProviderImpl(moduleInfo = registry.moduleInfo)
            ),
            SessionParams(consentManager),
            EventParamEncoder(configLoader)
        )

        val eventBus = EventHub(
            configLoader = configLoader,
            consentManager = consentManager,
            controller = controller,
            coreEventParamProviders = coreEventParamProviders,
            moduleInfo = registry.moduleInfo
        ).apply {
            // EventHub stores itself as the registry's registerEventController, and the property
            // below reads that entry.
            registry.registerEventController = this
        }

        //WARNING!
        //Do not delete components below even if they are not assigned to variables.
        EventTracker(configLoader, eventBus, controller, registry.moduleInfo)

        SessionManager(
            configLoader,
            consentManager,
            controller,
            sessionMarkerStore,
            etsCore,
            appEnvironment,
            registry.moduleInfo
        )

        TrackingCoordinator(
            configLoader,
            sessionMarkerStore,
            controller,
            sessionStore,
            registry.moduleInfo
        )

        // Read last, after every tracker has been constructed. It is the eventBus object unless
        // one of those constructors replaced the registry entry.
        registerEventController = registry.registerEventController

    }
}
