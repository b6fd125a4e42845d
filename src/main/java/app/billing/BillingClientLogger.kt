/*
 * Logs a connection message for each billing client it receives and ignores the client itself.
 */
package app.billing

import com.android.billingclient.api.BillingClient

object BillingClientLogger : (BillingClient) -> Unit {
  override operator fun invoke(client: BillingClient) {
    logBilling { "Billing client successfully connected" }
  }
}
