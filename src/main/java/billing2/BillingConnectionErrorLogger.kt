/*
 * Error callback for the billing-client stream; it logs a fixed message and discards the error's
 * details.
 */
package billing2

import billinglog.BillingLog

internal object BillingConnectionErrorLogger : (Throwable) -> Unit {

	override fun invoke(error: Throwable) {
		BillingLog.d("Failed connection")
	}
}
