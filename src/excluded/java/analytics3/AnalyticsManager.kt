package analytics3

import android.content.Context
import app.device.getVersionName
import app.event.AppPlatform
import app.event.EventInfo
import app.network2.NetworkClient
import app.startup.AppServices
import app.startup.AppServicesApi
import logging.Logger
import session.SessionManager
import storage.StorageProvider
import vq.a0
import vq.q0_2
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

class AnalyticsManager(context: Context, sessionTracker: SessionManager, appServices: AppServices, storageProvider: StorageProvider) {
    val context: Context
    val tracker: AppServicesApi
    val storage: AnalyticsStorage
    val eventsFileName: String = "sdk/analytics_events.csv"
    val eventRelay: ir.b_2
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
        val delimiterBuilder = av.a_2.a_3(av.a_2.v)
        delimiterBuilder.b(',')
        val headerBuilder = av.a_2.a_3(av.a_2(delimiterBuilder))
        headerBuilder.h = emptyArray<String>()
        headerBuilder.q = true
        val columnBuilder = av.a_2.a_3(av.a_2(headerBuilder))
        columnBuilder.h = EventColumn::class.java.enumConstants.map { it.name }.toTypedArray()
        val configuration = av.a_2(columnBuilder)
        val bytes = configString.toByteArray(Charsets.UTF_8)
        val reader = InputStreamReader(ByteArrayInputStream(bytes))
        val records = av.b_2(reader, configuration).f_3
        while (records.hasNext()) {
            val record = records.next() as av.c_2
            val name: String? = record.a(EventColumn.EVENT_NAME)
            val gdpr = record.a(EventColumn.GDPR)
            val adjustToken = record.a(EventColumn.ADJUST_TOKEN)
            val adjust = record.a(EventColumn.ADJUST)
            val facebook = record.a(EventColumn.FACEBOOK)
            val firebase = record.a(EventColumn.FIREBASE)
            val ets = record.a(EventColumn.ETS)
            val immediate = record.a(EventColumn.IMMEDIATE)
            // Insertion order keeps platforms in column order: adjust, facebook, firebase, ets.
            val platforms = LinkedHashSet<String>()
            // A flag is on only when the cell is exactly "1"; empty or any other value leaves it
            // off.
            if ("1" == adjust) platforms.add("adjust")
            if ("1" == facebook) platforms.add("facebook")
            if ("1" == firebase) platforms.add("firebase")
            if ("1" == ets) platforms.add("ets")
            val appPlatform = AppPlatform(platforms, adjustToken, "1" == gdpr, "1" == immediate)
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
        eventRelay = ir.b_2()
        // Until stored or remote text parses, the config is empty and holds no events.
        config = EventConfigProviderImpl(emptyMap())
        store = EventStore2(context, connectionManager, context.getVersionName(), storageProvider)

        // Apply the stored config, then report completion or failure through eventRelay
        val storedConfig = wq.j_2(wq.p_2<String> { storage.getConfigString() }) { applyConfig(it, false) }.o(hr.a_2.c)
        val applied = rq.h_2(storedConfig).f(iq.a_2.a())
        val emptyConsumer = oq.a_2.d
        val completed = rq.l_2(applied, emptyConsumer, emptyConsumer) { eventRelay.onComplete() }
        rq.l_2(completed, emptyConsumer, { eventRelay.onError(it) }, oq.a_2.c).g()

        // Once a session reaches state 101 and the network is connected, load and save the remote config
        val sessionStates = sessionTracker.sessions.l(SessionIdMapper)
        val readyStates = vq.n_2(sessionStates, ReadyStateMatcher)
        val connected = readyStates.l { _: Int ->
            Logger.d("Waiting for network connection")
            q0_2(vq.n_2(connectionManager.observeConnectionState(), BooleanIdentity))
        }
        val easyAppIds = a0(connected) { _: Boolean -> tracker.loadEasyAppId() }
        vq.q(easyAppIds) { easyAppId: String ->
            Logger.d("Loading remote analytics config")
            val remoteConfig = wq.c_2<String> { store.fetchConfig(easyAppId) }.o(hr.a_2.c)
            val appliedRemote = wq.j_2(remoteConfig) { configString: String ->
                Logger.d("Remote analytics config received")
                // Saving this text lets the next start apply it before any network connection.
                applyConfig(configString, true)
            }
            rq.k_2(rq.h_2(wq.h_2(appliedRemote, ErrorLogger)))
        }.g()
    }
}
