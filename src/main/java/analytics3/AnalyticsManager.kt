package analytics3

import android.content.Context
import app.device.getVersionName
import app.event.EventInfoData
import app.event.EventInfo
import app.network2.NetworkClient
import app.startup.AppServices
import app.startup.AppServicesApi
import logging.Logger
import session.SessionManager
import storage.StorageProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVParser
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

internal class AnalyticsManager(context: Context, sessionTracker: SessionManager, appServices: AppServices, storageProvider: StorageProvider) {
    val context: Context
    val tracker: AppServicesApi
    val storage: AnalyticsStorage
    val eventsFileName: String = "sdk/analytics_events.csv"
    val eventRelay: CompletableSubject
    var config: EventConfigProvider
    val store: EventStore2

    /**
     * The config is replaced only when parsing succeeds; on failure the previous config stays and
     * the error is logged. canFallback true also saves the text, so only remote text that parses
     * is stored and reapplied at the next start.
     */
    private fun applyConfig(configString: String, canFallback: Boolean) {
        val s = configString.trim()
        val resultOrError = runCatching { parseConfig(s) }
        resultOrError.onSuccess {
            if (canFallback) storage.saveConfigString(s)
            this.config = it
        }
        resultOrError.onFailure { Logger.e(it.toString()) }
    }

    private fun parseConfig(configString: String): EventConfigProvider {
        val eventConfigs = mutableMapOf<String, EventInfo>()
        // Comma separated, first record is the header, columns named after EventColumn
        val delimiterBuilder = CSVFormat.Builder.create(CSVFormat.DEFAULT)
        delimiterBuilder.setDelimiter(',')
        val headerBuilder = CSVFormat.Builder.create(delimiterBuilder.build())
        headerBuilder.setHeader(*emptyArray<String>())
        headerBuilder.setSkipHeaderRecord(true)
        val columnBuilder = CSVFormat.Builder.create(headerBuilder.build())
        columnBuilder.setHeader(*EventColumn::class.java.enumConstants.map { it.name }.toTypedArray())
        val configuration = columnBuilder.build()
        val bytes = configString.toByteArray(Charsets.UTF_8)
        val reader = InputStreamReader(ByteArrayInputStream(bytes))
        val records = CSVParser(reader, configuration).iterator()
        while (records.hasNext()) {
            val record = records.next()
            val name: String? = record.get(EventColumn.EVENT_NAME)
            val gdpr = record.get(EventColumn.GDPR)
            val adjustToken = record.get(EventColumn.ADJUST_TOKEN)
            val adjust = record.get(EventColumn.ADJUST)
            val facebook = record.get(EventColumn.FACEBOOK)
            val firebase = record.get(EventColumn.FIREBASE)
            val ets = record.get(EventColumn.ETS)
            val immediate = record.get(EventColumn.IMMEDIATE)
            // Insertion order keeps platforms in column order: adjust, facebook, firebase, ets.
            val platforms = LinkedHashSet<String>()
            // A flag is on only when the cell is exactly "1"; empty or any other value leaves it
            // off.
            if ("1" == adjust) platforms.add("adjust")
            if ("1" == facebook) platforms.add("facebook")
            if ("1" == firebase) platforms.add("firebase")
            if ("1" == ets) platforms.add("ets")
            val appPlatform = EventInfoData(platforms, adjustToken, "1" == gdpr, "1" == immediate)
            // Rows with a null or empty name are logged and skipped; a repeated name overwrites
            // the earlier row.
            if (!name.isNullOrEmpty()) {
                eventConfigs[name] = appPlatform
                continue
            }
            Logger.e(record.toString())
        }
        return EventConfigProviderImpl(eventConfigs)
    }

    init {
        val connectionManager = NetworkClient.getInstance(context)
        this.context = context
        tracker = appServices
        storage = storageProvider
        eventRelay = CompletableSubject.create()
        // Until stored or remote text parses, the config is empty and holds no events.
        config = EventConfigProviderImpl(emptyMap())
        store = EventStore2(context, connectionManager, context.getVersionName(), storageProvider)

        // Apply the stored config (the local copy until a remote one is stored), then report completion or failure through eventRelay
        val storedConfig = Single.fromCallable { storage.getConfigString().ifEmpty { context.assets.open(eventsFileName).reader().readText() } }.map { applyConfig(it, false) }.subscribeOn(Schedulers.io())
        val applied = storedConfig.ignoreElement().observeOn(AndroidSchedulers.mainThread())
        val completed = applied.doOnComplete { eventRelay.onComplete() }
        completed.subscribe({}, { eventRelay.onError(it) })

        // Once a session reaches state 101 and the network is connected, load and save the remote config
        val sessionStates = sessionTracker.observeSessions().flatMap(SessionIdMapper)
        val readyStates = sessionStates.filter(ReadyStateMatcher)
        val connected = readyStates.switchMap { _: Int ->
            Logger.d("Waiting for network connection")
            Observable.fromPublisher(connectionManager.observeConnectionState().toFlowable(BackpressureStrategy.LATEST)).filter(BooleanIdentity).take(1)
        }
        val easyAppIds = connected.map { _: Boolean -> tracker.easyAppId }
        easyAppIds.flatMapCompletable { easyAppId: String ->
            Logger.d("Loading remote analytics config")
            val remoteConfig = Single.fromCallable { store.fetchConfig(easyAppId) }.subscribeOn(Schedulers.io())
            val appliedRemote = remoteConfig.map { configString: String ->
                Logger.d("Remote analytics config received")
                // Saving this text lets the next start apply it before any network connection.
                applyConfig(configString, true)
            }
            appliedRemote.doOnError(ErrorLogger).ignoreElement().onErrorComplete()
        }.subscribe()
    }
}
