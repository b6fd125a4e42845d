package billing3

import com.android.billingclient.api.BillingClient

/**
 * Binds one action so it runs on the client passed in.
 */
internal class ExecuteOnReference(private val receiver: AcknowledgePurchaseAction) :
    (BillingClient) -> hq.g_2<String> {
    override fun invoke(client: BillingClient) = receiver.executeOn(client)
}
