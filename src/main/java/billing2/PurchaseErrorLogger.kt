/*
 * Error callback for purchase restores; it logs only the error message.
 */
package billing2

import billinglog.BillingLog

internal object PurchaseErrorLogger : (Throwable) -> Unit {

	override fun invoke(error: Throwable) {
		BillingLog.d("Failed to restore purchases: ${error.message}")
	}
}
