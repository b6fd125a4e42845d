package app.analytics7

import app.adjust.AdjustTracker
import advertising.AdvertisingIdHandler
import analytics.config2.AnalyticsConfig
import android.content.Context
import com.lorrafen.analytics.config.AnalyticsConfigDeserializer
import app.event.CompositeEvent
import app.event.Event2
import app.consent2.ConsentService
import core.CoreModule
import device.DeviceInfo
import app.analytics.ets.EtsEventTracker
import analytics3.AnalyticsManager
import app.facebook.FacebookAnalytics
import analytics.firebase.FirebaseTracker
import hq.s_2
import properties.SegmentManager
import remoteconfig.ConfigModule
import app.analytics2.ConsentEventLogger
import services.EnabledServices
import storage.StorageService
import util.SingletonHolder
import vq.a0
import vq.s0_2

/**
 * Filters incoming events by config, then splits them into valid and invalid streams that feed
 * every tracker.
 */
internal class AnalyticsService(context: Context) : EventConsumer {
    val configStore: AnalyticsManager
    private val sender: ConsentEventLogger
    private val eventSubject = ir.i_2<Event2>(50)
    val validEvents: ir.e_2<CompositeEvent> = ir.e_2(ir.e_2.d_2<CompositeEvent>())
    val invalidEvents: ir.e_2<CompositeEvent> = ir.e_2(ir.e_2.d_2<CompositeEvent>())
    private val segmentTracker: SegmentManager
    private val clientFactory: ConsentService = ConsentService.getInstance()

    override fun track(event: Event2) {
        // The lock serialises emissions coming from different threads.
        synchronized(eventSubject) {
            eventSubject.onNext(event)
        }
    }

    init {
        val storageProvider = StorageService(context)
        val globalEventTracker = GlobalEventTracker
        val enabledServices = EnabledServices.obtain()
        val referrerGetter = AdvertisingIdHandler.getInstance()
        val sdkInfo = CoreModule.getInstance().sdkInfo
        val appVersion = CoreModule.getInstance().appVersion

        configStore = AnalyticsManager(context, sdkInfo, enabledServices, storageProvider)
        val trackers = arrayOf<TrackerBase>(
            AdjustTracker(context, referrerGetter, appVersion),
            EtsEventTracker(context),
            FirebaseTracker(context),
            FacebookAnalytics(context)
        )

        val serverEventsEndpointUrl = DeviceInfo.getInstance(context)

        sender = ConsentEventLogger(
            context,
            serverEventsEndpointUrl, clientFactory, sdkInfo, enabledServices
        )

        segmentTracker = SegmentManager(context, enabledServices)

        // Each config update pushes server-event settings to the sender and updates the segment
        // property. Config errors stop at ConfigErrorLogger.
        gr.a_2.h(
            ConfigModule.obtain().observe(AnalyticsConfig::class.java, AnalyticsConfigDeserializer()),
            ConfigErrorLogger,
            { config: AnalyticsConfig ->
                sender.configSubject.onNext(config.serverEventsConfig)
                val propertiesConfig = config.propertiesConfig
                propertiesConfig.toString()
                segmentTracker.putProperty(propertiesConfig.segment, "segment")
            },
            2
        )

        // Routing starts only after configStore has initialised, because the filters read its
        // event configs. An init failure is passed to eventSubject as an error.
        gr.a_2.d(
            configStore.initCompletable,
            { error: Throwable ->
                eventSubject.onError(error)
            }) {
            val observable = eventSubject.t(hr.a_2.b)
            // Names without a config entry are dropped unless the event is an EventInfo.
            val enabledEvents = vq.n_2(observable, EventEnabledFilter(this@AnalyticsService))
            gr.a_2.h(a0(enabledEvents, EventWrapper(this@AnalyticsService)), null, EventRouter(this@AnalyticsService), 3)
        }

        val store = trackers
        // Each tracker gets two subscriptions: valid events right away, and invalid events only
        // after consent.
        for (trackerBase in store)
            run {
                val scheduler: s_2 = hr.a_2.b
                val events = validEvents.t(scheduler)
                // An event passes only if it names this tracker among its services, and only while
                // the tracker is enabled.
                val trackedEvents = vq.n_2(events, ServicesFilter(trackerBase))
                gr.a_2.h(s0_2(trackedEvents, ProviderGetter(trackerBase)), ErrorLogger, EventForwarder(trackerBase), 2)

                // These events wait until the consent completable finishes.
                val deferredEvents = uq.a_2(clientFactory.awaitConsent(), invalidEvents).t(scheduler)
                val trackedDeferredEvents = vq.n_2(deferredEvents, ServicesMatcher(trackerBase))
                gr.a_2.h(s0_2(trackedDeferredEvents, ConfigProvider(trackerBase)), StreamErrorLogger, SecondaryEventForwarder(trackerBase), 2)
            }
    }

    /**
     * Singleton access built on the AnalyticsService constructor that takes a Context.
     */
    companion object AnalyticsServiceFactory : SingletonHolder<AnalyticsService, Context>(::AnalyticsService)

    internal object ConfigErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Config errors are not propagated.
        }
    }
}
