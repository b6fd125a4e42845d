/*
 * Binds one AcknowledgePurchaseAction so that each BillingClient from the flow is passed to its
 * executeOn.
 */
package billing3

import com.android.billingclient.api.BillingClient

internal class ExecuteOnReference(private val receiver: AcknowledgePurchaseAction) :
    (BillingClient) -> io.reactivex.Flowable<String> {
    override fun invoke(client: BillingClient) = receiver.executeOn(client)
}
