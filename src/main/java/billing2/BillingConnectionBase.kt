package billing2

import com.android.billingclient.api.BillingClient
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

/**
 * One billing operation run on a connected client: executeOn attaches the client and returns a Flowable
 * whose subscription calls [subscribe] with its emitter.
 */
abstract class BillingConnectionBase<T> {

    /**
     * The client the operation runs on; null until executeOn attaches one.
     */
    var billingClient: BillingClient? = null

    fun executeOn(client: BillingClient): Flowable<T> {
        billingClient = client
        return Flowable.create({ emitter -> subscribe(emitter) }, BackpressureStrategy.BUFFER)
    }

    abstract fun subscribe(emitter: FlowableEmitter<T>)
}
