/*
 * Triggers the manager's purchase restore for each billing client it is given.
 */
package app.billing

import com.android.billingclient.api.BillingClient

class RestoreOnConnect(val manager: BillingManager) : (BillingClient) -> Unit {
  override fun invoke(client: BillingClient): Unit {
    manager.restorePurchases()
  }
}
