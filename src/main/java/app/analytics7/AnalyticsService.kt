/*
 * Collects analytics events and keeps only those that have an event config or carry their own
 * info. It wraps them with that config and splits them into valid and invalid replay streams. Each
 * of four trackers reads the valid stream at once and the invalid stream only after consent,
 * taking just the events that list its name. Remote analytics config updates feed the server
 * events sender and the segment property.
 */
package app.analytics7

import app.adjust.AdjustTracker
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
import app.lazy.LazyValue
import messaging.InstallReferrer
import app.startup.AppServices
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.UnicastSubject
import lanvitec.LanviTecManager
import properties.SegmentManager
import serverevents.ServerEventsSender
import storage.StorageService

internal class AnalyticsService(context: Context) : EventConsumer {
    val configStore: AnalyticsManager
    private val sender: ServerEventsSender
    /**
     * Buffers events from track() until the pipeline in init subscribes; a unicast subject admits
     * a single observer, and the subscribing callback runs only once.
     */
    private val eventSubject = UnicastSubject.create<Event2>(50)
    /**
     * These are replay subjects, so a tracker that subscribes later still receives every event
     * routed before it.
     */
    val validEvents: ReplaySubject<CompositeEvent> = ReplaySubject.create()
    val invalidEvents: ReplaySubject<CompositeEvent> = ReplaySubject.create()
    private val segmentTracker: SegmentManager
    /**
     * Initialized before the init block runs, because property initializers and init blocks
     * execute in textual order and init passes this to the sender and awaits consent on it.
     */
    private val clientFactory: ConsentService = ConsentService.getInstance()

    override fun track(event: Event2) {
        // Synchronized because callers may track from several threads, while the subject's onNext
        // must not be called concurrently.
        synchronized(eventSubject) {
            eventSubject.onNext(event)
        }
    }

    init {
        val storageProvider = StorageService(context)
        val globalEventTracker = GlobalEventTracker
        val enabledServices = AppServices.factory.get(context)
        val referrerGetter = InstallReferrer.getInstance(context)
        val sdkInfo = CoreModule.getInstance().sdkInfo
        val appVersion = CoreModule.getInstance().appVersion

        configStore = AnalyticsManager(context, sdkInfo, enabledServices, storageProvider)
        val trackers = arrayOf<TrackerBase>(
            AdjustTracker(context, referrerGetter, appVersion),
            EtsEventTracker(context),
            FirebaseTracker(context),
            FacebookAnalytics(context)
        )

        val serverEventsEndpointUrl = DeviceInfo(context)

        sender = ServerEventsSender(
            context,
            serverEventsEndpointUrl, clientFactory, sdkInfo, enabledServices
        )

        segmentTracker = SegmentManager(context, enabledServices)

        // Each emitted analytics config pushes its server events part to the sender and hands its
        // segment value, with the name segment, to the segment manager.
        LanviTecManager.getInstance().observeConfigOf(AnalyticsConfig::class.java, AnalyticsConfigDeserializer()).subscribeBy(
            ConfigErrorLogger,
            onNext = { config ->
                config as AnalyticsConfig
                sender.configSubject.onNext(config.serverEventsConfig)
                val propertiesConfig = config.propertiesConfig
                segmentTracker.putProperty(propertiesConfig.segment, "segment")
            }
        )

        // The event pipeline attaches only when eventRelay terminates without error. If it errors
        // instead, the error is passed on to eventSubject, which ends that subject.
        configStore.eventRelay.subscribeBy(
            { error: Throwable ->
                eventSubject.onError(error)
            }) {
            val observable = eventSubject.observeOn(Schedulers.computation())
            val enabledEvents = observable.filter(EventEnabledFilter(this@AnalyticsService))
            enabledEvents.map(EventWrapper(this@AnalyticsService)).subscribeBy(onNext = EventRouter(this@AnalyticsService))
        }

        val store = trackers
        for (trackerBase in store)
            run {
                val scheduler: Scheduler = Schedulers.computation()
                val events = validEvents.observeOn(scheduler)
                val trackedEvents = events.filter(ServicesFilter(trackerBase))
                // takeWhile ends this tracker's subscription at the first event that arrives after
                // enabled turns false; the subscription never resumes.
                trackedEvents.takeWhile(ProviderGetter(trackerBase)).subscribeBy(ErrorLogger, onNext = EventForwarder(trackerBase))

                // These events wait until the consent completable finishes.
                val deferredEvents = clientFactory.awaitConsent().andThen(invalidEvents).observeOn(scheduler)
                val trackedDeferredEvents = deferredEvents.filter(ServicesMatcher(trackerBase))
                trackedDeferredEvents.takeWhile(ConfigProvider(trackerBase)).subscribeBy(StreamErrorLogger, onNext = SecondaryEventForwarder(trackerBase))
            }
    }

    companion object factory : LazyValue<AnalyticsService, Context>(::AnalyticsService)

    internal object ConfigErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Config errors are not propagated.
        }
    }
}
