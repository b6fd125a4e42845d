package billing4

import com.android.billingclient.api.BillingClient
import io.reactivex.Flowable

/**
 * Adapts a purchase action so it runs against a given billing client.
 */
class ExecuteOnFunction(
    private val action: PurchaseFlowAction,
) : Function1<BillingClient, Flowable<Unit>> {
    override fun invoke(p1: BillingClient): Flowable<Unit> {
        return action.executeOn(p1)
    }
}
