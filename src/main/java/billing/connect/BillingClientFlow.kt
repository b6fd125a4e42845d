/*
 * Each time it is invoked with an emitter, builds a billing client with pending purchases enabled
 * and purchase updates routed to the given listener, then starts its connection so
 * BillingSetupListener can emit it.
 */
package billing.connect

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.FlowableEmitter

class BillingClientFlow(
    private val context: Context,
    private val purchasesListener: PurchasesUpdatedListener
) : (FlowableEmitter<BillingClient>) -> Unit {

    override fun invoke(emitter: FlowableEmitter<BillingClient>) {
        BillingClient.newBuilder(context).setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
            .also {
                it.startConnection(BillingSetupListener(emitter, it))
                // Cancelling the emitter ends the connection; setup may still finish later, which
                // is why the setup listener checks cancellation too.
                emitter.setCancellable { it.endConnection() }
            }
    }

}
