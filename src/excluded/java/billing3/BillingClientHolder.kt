package billing3

import android.annotation.SuppressLint
import com.android.billingclient.api.BillingClient

/**
 * Stores the given flow unchanged, exposed under its wider supertype hq.g_2.
 */
@SuppressLint("CheckResult")
internal class BillingClientHolder(clientFlow: uq.b_2<BillingClient>) {
    val clientFlow: hq.g_2<BillingClient> = clientFlow
}
