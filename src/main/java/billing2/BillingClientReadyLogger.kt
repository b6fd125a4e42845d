/*
 * Success callback for the billing-client stream; it logs each connection and ignores the client.
 */
package billing2

import billinglog.BillingLog

import com.android.billingclient.api.BillingClient

internal object BillingClientReadyLogger : (BillingClient) -> Unit {

	override fun invoke(client: BillingClient) {
		BillingLog.d("Billing client connected")
	}
}
