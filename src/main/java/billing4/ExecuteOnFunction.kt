/*
 * Adapts a BillingConnectionBase into a function of BillingClient, so PurchaseLauncher can use it
 * inside flatMap.
 */
package billing4

import billing2.BillingConnectionBase
import com.android.billingclient.api.BillingClient
import io.reactivex.Flowable

class ExecuteOnFunction<T>(
    private val action: BillingConnectionBase<T>,
) : Function1<BillingClient, Flowable<T>> {
    override fun invoke(p1: BillingClient): Flowable<T> {
        return action.executeOn(p1)
    }
}
