/*
 * Builds the ETS analytics pipeline entirely in init. It migrates the old settings, sets up the
 * Room events database and a Gson request factory, then builds the config repository, session and
 * device params, and the send service. Finally it creates the controllers that register, flush,
 * track sessions and batch-send events. DeviceInfo is shared through EtsServiceLocator and reused
 * when already present. The RegisterEventController is stored on the locator component and exposed
 * as eventController, which callers track events through.
 */
package app.analytics.ets

import android.content.Context
import android.os.Bundle
import app.analytics.controller.BatchSendController
import app.analytics3.EventSink
import app.analytics.controller.FlushController
import app.analytics.controller.RegisterEventController
import app.analytics.controller.SessionEventController
import app.analytics.device.DeviceInfo
import app.analytics.device.EventParamsProvider
import app.analytics.locator.EtsServiceLocator
import app.events.db.EventsMigrations
import app.analytics.params.DeviceParamsWriter
import app.analytics.params.ParamsWriter
import app.analytics.params.SessionStatsParamsWriterImpl
import app.analytics.scheduling.SendScheduler
import app.analytics.sending.EventSendService
import app.analytics.serialization.EventRequestFactory
import app.analytics.settings.SettingsMigration
import ets.config.EtsConfigRepository
import app.events.storage.EventCounterImpl
import app.events.storage.EventRepository
import app.startup.AppServices
import androidx.room.Room
import core.CoreModule
import lanvitec.LanviTecManager
import lifecycle.ActivityProvider
import com.lorrafen.analytics.ets.config.ets.EtsConfigDeserializer
import com.lorrafen.analytics.ets.db.EtsDatabase
import com.lorrafen.analytics.ets.utils.BundleSerializer
import com.google.gson.GsonBuilder

/** Builds the ETS analytics components and exposes the [EventSink] used for
 * application events tracking.
 */
class EtsAnalyticsInitializer(context: Context, appId: String) {

    val eventController: EventSink

    init {
        val component = EtsServiceLocator.component
        // Migration of the ETS settings preferences runs before any other component is built.
        SettingsMigration(context).migrate(
            context.getSharedPreferences("com.lorrafen.analytics.ets.SETTINGS", Context.MODE_PRIVATE)
        )

        // Database
        val builder = Room.databaseBuilder(context, EtsDatabase::class.java, "easy_analytics_ets.db")
        // Registering MIGRATION_1_2 lets Room open an existing version-1 database instead of
        // failing. A later schema version needs its own migration added here.
        builder.addMigrations(EventsMigrations.MIGRATION_1_2)
        val eventDao = builder.build().eventDao
        // The counter and the repository share the same DAO from one database instance.
        val eventCounter = EventCounterImpl(eventDao)
        val eventRepository = EventRepository(eventDao, eventCounter)

        // BundleSerializer is registered because event parameters travel as Bundle objects, as
        // EtsEventTracker builds them.
        val gson = GsonBuilder().registerTypeAdapter(Bundle::class.java, BundleSerializer()).create()
        val requestFactory = EventRequestFactory(gson)

        // Ets properties
        val configService = LanviTecManager.getInstance()
        val deserializer = EtsConfigDeserializer()
        val configRepository = EtsConfigRepository(configService, deserializer, component.appExecutors)

        // Session params
        val sessionParamsWriter = SessionStatsParamsWriterImpl(context)

        // Device params
        var deviceInfo = EtsServiceLocator.deviceInfo
        // Only the first initializer creates a DeviceInfo and stores it in the locator. Later ones
        // reuse the stored instance.
        if (deviceInfo == null) {
            deviceInfo = DeviceInfo(
                context,
                appId,
                AppServices.factory.get(context),
                configRepository,
                component.appExecutors
            )
            EtsServiceLocator.deviceInfo = deviceInfo
        }
        // paramsDeviceInfo comes from the same locator field. Event params and DeviceParamsWriter
        // therefore share one DeviceInfo unless that field changes between the two reads.
        var paramsDeviceInfo = EtsServiceLocator.deviceInfo
        if (paramsDeviceInfo == null) {
            paramsDeviceInfo = DeviceInfo(
                context,
                appId,
                AppServices.factory.get(context),
                configRepository,
                component.appExecutors
            )
            EtsServiceLocator.deviceInfo = paramsDeviceInfo
        }

        // Main params
        val paramsProvider = EventParamsProvider(appId, sessionParamsWriter, paramsDeviceInfo)

        // Send Service
        val sendService = EventSendService(eventRepository, requestFactory, paramsProvider, component.appExecutors)

        val sendScheduler = SendScheduler()
        val sessionTracker = CoreModule.getInstance().sdkInfo
        val applicationTracker = ActivityProvider.getInstance().applicationTracker
        val deviceParamsWriter = DeviceParamsWriter(deviceInfo, sessionParamsWriter)
        // DeviceParamsWriter is the only params writer handed to RegisterEventController.
        val paramsWriters = listOf<ParamsWriter>(deviceParamsWriter)

        // Events controller
        val registerEventController =
            RegisterEventController(configRepository, sendService, paramsWriters, component.appExecutors)
        // Stored on the shared component before the other controllers are built. eventController
        // is later read back from this field, not from the local.
        component.registerEventController = registerEventController
        // This controller, SessionEventController and BatchSendController are not kept by this
        // class, so any effect they have starts in their constructors.
        FlushController(configRepository, registerEventController, sendService, component.appExecutors)
        SessionEventController(
            configRepository,
            sendService,
            sessionTracker,
            deviceInfo,
            applicationTracker,
            component.appExecutors
        )
        BatchSendController(configRepository, sessionTracker, sendService, sendScheduler, component.appExecutors)

        eventController = component.registerEventController
    }
}
