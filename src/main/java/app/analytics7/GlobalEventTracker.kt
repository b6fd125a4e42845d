/*
 * Stamps every tracked event with the stored extra parameters, a rising sequence number and the
 * current session id. It then replays all events to each consumer subscribed through
 * subscribeConsumer.
 */
package app.analytics7

import android.os.Bundle
import app.event.Event2
import core.CoreModule
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.atomic.AtomicInteger
import session.SessionTracker

internal object GlobalEventTracker : EventParams, EventConsumer {
    private val sessionInfo: SessionTracker = CoreModule.getSessionTracker()
    private val eventSubject: ReplaySubject<Event2> = ReplaySubject.create()
    private val extraData = Bundle()
    val instance get() = this
    /**
     * Incremented before use, so the first tracked event gets seq_num 1.
     */
    private val sequence = AtomicInteger()

    @JvmStatic
    fun subscribeConsumer(consumer: EventConsumer) {
        val observable = eventSubject.observeOn(Schedulers.computation())

        // A consumer's exception is caught here, so one failing event does not end that consumer's
        // subscription.
        val consumed = observable.doOnNext { event: Event2 ->
            try {
                consumer.track(event)
            } catch (e: Exception) {
                ErrorLogger(e)
            }
        }
        consumed.doOnError { throwable: Throwable ->
            throwable.message
        }.subscribe({}, {})
    }

    override fun removeParam(key: String) {
        synchronized(eventSubject) {
            extraData.remove(key)
        }
    }

    override fun putParam(value: Any?, key: String) {
        // The value is stored as its string form, so a null value is stored as the text "null".
        synchronized(eventSubject) {
            extraData.putString(key, value.toString())
        }
    }

    override fun track(event: Event2) {
        // Holding the same lock as the parameter methods keeps extraData stable during putAll and
        // makes sequence numbers follow emission order.
        synchronized(eventSubject) {
            val params = event.getData()
            params.putAll(extraData)
            params.putInt("seq_num", sequence.incrementAndGet())
            params.putInt("session", sessionInfo.session.id)
            event.toString()
            eventSubject.onNext(event)
        }
    }
}
