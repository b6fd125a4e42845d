package app.analytics7

import android.os.Bundle
import app.event.Event2
import core.CoreModule
import java.util.concurrent.atomic.AtomicInteger
import session.SessionTracker

/**
 * Process-wide singleton. Params set here are copied into every event it tracks.
 */
internal object GlobalEventTracker : EventParams, EventConsumer {
    private val sessionInfo: SessionTracker = CoreModule.getSessionTracker()
    private val eventSubject: ir.e_2<Event2> = ir.e_2(ir.e_2.d_2<Event2>())
    private val extraData = Bundle()
    private val sequence = AtomicInteger()

    @JvmStatic
    fun subscribeConsumer(consumer: EventConsumer) {
        val observable = eventSubject.t(hr.a_2.b)

        val consumed = vq.i_2(observable, { event: Event2 ->
            consumer.track(event)
        }, oq.a_2.d, oq.a_2.c)
        vq.i_2(consumed, oq.a_2.d, { throwable: Throwable ->
            throwable.message
        }, oq.a_2.c).x()
    }

    override fun removeParam(key: String) {
        extraData.remove(key)
    }

    override fun putParam(value: Any?, key: String) {
        // Values are stored as strings, so a null value becomes the text "null".
        extraData.putString(key, value.toString())
    }

    /**
     * The lock keeps seq_num order equal to emission order across threads.
     */
    override fun track(event: Event2) {
        synchronized(eventSubject) {
            val params = event.data
            // Extra params go in first, so an extra param named seq_num or session is overwritten.
            params.putAll(extraData)
            params.putInt("seq_num", sequence.incrementAndGet())
            params.putInt("session", sessionInfo.session.id)
            event.toString()
            eventSubject.onNext(event)
        }
    }
}
