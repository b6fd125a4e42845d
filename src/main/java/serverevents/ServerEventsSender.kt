package serverevents

import android.content.Context
import app.analytics7.GlobalEventTracker
import app.consent2.ConsentService
import app.event.CompositeEvent
import app.event.Event2
import app.event.EventInfoData
import app.network2.NetworkClient
import app.startup.AppServices
import com.google.gson.Gson
import device.DeviceInfo
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import serverevents2.ServerEventDto
import serverevents2.ServerEventsDto
import session.SessionManager

/**
 * The server events: while the config ([configSubject]) has them enabled, once the consent allows and the
 * attribution id has come, loads the events that the server holds for this install and sends each to the tracker
 * that it names, as an event of its name (for Adjust, its token) with its params.
 */
internal class ServerEventsSender(
    context: Context,
    private val deviceInfo: DeviceInfo,
    consentService: ConsentService,
    sdkInfo: SessionManager,
    enabledServices: AppServices
) {
    val configSubject: BehaviorSubject<ServerEventsConfig> = BehaviorSubject.create()
    private val client: OkHttpClient = NetworkClient.getInstance(context).client
    private val gson = Gson()

    init {
        configSubject.distinctUntilChanged().switchMapMaybe { config ->
            if (!config.isEnabled) Maybe.empty() else consentService.awaitConsent()
                .andThen(enabledServices.observeNortaBex())
                .observeOn(Schedulers.io())
                .flatMap { Single.create(::loadServerEvents) }
                .toMaybe()
                .onErrorComplete()
        }.subscribe({ dto -> dto.events?.forEach(::send) }, {})
    }

    private fun loadServerEvents(callback: SingleEmitter<ServerEventsDto>) {
        val advertisingId = deviceInfo.adid
        // Without an advertising id no request is sent, and the emitter receives an error instead.
        if (advertisingId == null) {
            callback.onError(RuntimeException("Can't load server events: advertisingId is null"))
            return
        }
        // FORCE_NETWORK bypasses the HTTP cache, so the events are always fetched from the server.
        val request = Request.Builder().url("https://events.example/events?revision=1")
            .addHeader("X-Easy-advertising-id", advertisingId).addHeader("X-Easy-bundle-id", deviceInfo.appId)
            .addHeader("X-Easy-platform", "android").cacheControl(CacheControl.FORCE_NETWORK).get().build()
        // execute blocks the calling thread. An IOException from it goes to the emitter instead of falling back to an
        // empty list.
        val response = client.newCall(request).execute()
        // Any failure while reading or closing the response falls back to an empty event list. For example, an empty
        // body gives "", Gson parses that to null, and the emitter receives an empty list.
        val events = runCatching { response.use { gson.fromJson(it.body?.string() ?: "", ServerEventsDto::class.java) } }.getOrNull()
        callback.onSuccess(events ?: ServerEventsDto(emptyList()))
    }

    private fun send(event: ServerEventDto) {
        val name = event.eventNameOrToken ?: return
        val builder = Event2.EventBuilder(name)
        event.params?.let { builder.addAll(it) }
        val adjustToken = if (event.network == "adjust") name else null
        CompositeEvent(builder.toEvent(), EventInfoData(setOfNotNull(event.network), adjustToken, false, false))
            .accept(GlobalEventTracker)
    }
}
