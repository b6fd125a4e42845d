package app.billing2

import com.android.billingclient.api.BillingClient
import io.reactivex.functions.Cancellable

/**
 * Ends the client's connection when the emitter that set it up is cancelled.
 */
internal class ClientCancellable(private val client: BillingClient) : Cancellable {
    override fun cancel() {
        client.endConnection()
    }
}
