/*
 * Builds a billing client for each Flowable subscriber, with the given purchase listener and
 * pending purchases enabled, and starts its connection. The setup listener later emits the client
 * or an error.
 */
package app.billing2

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.FlowableEmitter

/**
 * Creates a [BillingClient] emitter with the provided [PurchasesUpdatedListener]
 */
internal class BillingClientEmitter(
    private val context: Context,
    private val purchasesUpdatedListener: PurchasesUpdatedListener
) : Function1<FlowableEmitter<BillingClient>, Unit> {

    override fun invoke(emitter: FlowableEmitter<BillingClient>) {
        val client = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        client.startConnection(BillingSetupListener(emitter, client))
        // Cancelling the subscription runs ClientCancellable on this same client.
        emitter.setCancellable(ClientCancellable(client))
    }
}
