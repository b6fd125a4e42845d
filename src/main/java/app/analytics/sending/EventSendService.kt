package app.analytics.sending

import app.analytics.device.EventParamsProvider
import app.analytics.serialization.EventRequestFactory
import app.events.model.EventModel
import app.events.storage.EventRepository
import ets.EtsEvent
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Executor

/**
 * Stores ETS events in the events table and uploads them: a batch of the stored ones, or one
 * immediate event at once. What the server took is deleted; a failed immediate event joins the batch.
 * Runs on the ETS executor.
 */
internal class EventSendService(
    private val repository: EventRepository,
    private val requestFactory: EventRequestFactory,
    private val paramsProvider: EventParamsProvider,
    private val executor: Executor,
) {
    private val client = OkHttpClient()

    fun store(event: EtsEvent): Long =
        repository.insertEvent(EventModel(0, event.timestamp, event.name, requestFactory.payload(event), event.isImmediate))

    fun observeCount(): Observable<Long> = repository.countFlow()

    fun sendBatch(url: String, batchSize: Int) {
        val events = repository.loadEvents(batchSize).orEmpty()
        if (events.isNotEmpty() && post(url, events)) repository.deleteEvents(events)
    }

    fun sendImmediate(url: String, id: Long) {
        val event = repository.getEvent(id)
        if (post(url, listOf(event))) repository.deleteEvent(event) else repository.replaceEvent(event.copy(excludedFromCount = false))
    }

    private fun post(url: String, events: List<EventModel>): Boolean = runCatching {
        val body = requestFactory.create(paramsProvider.params(), events).toRequestBody(JSON)
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use { it.isSuccessful }
    }.getOrDefault(false)

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
