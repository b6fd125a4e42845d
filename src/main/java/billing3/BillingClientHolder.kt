/*
 * Holds the BillingClient flow that PurchaseFlatMapper subscribes to again for each acknowledge
 * action.
 */
package billing3

import android.annotation.SuppressLint
import com.android.billingclient.api.BillingClient
import io.reactivex.Flowable

/**
 * Stores the given flow unchanged.
 */
@SuppressLint("CheckResult")
internal class BillingClientHolder(clientFlow: Flowable<BillingClient>) {
    val clientFlow: Flowable<BillingClient> = clientFlow
}
