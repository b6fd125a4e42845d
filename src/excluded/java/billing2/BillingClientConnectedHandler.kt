/*
 * Used as the per-connection callback. Each emitted BillingClient triggers a purchase-history
 * restore whose result goes to onPurchasesRestored on the main thread; errors are only logged.
 */
package billing2

import com.android.billingclient.api.BillingClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

// Restores purchases once the billing client is available.
internal class BillingClientConnectedHandler(private val service: BillingServiceImpl) : (BillingClient) -> Unit {

	override fun invoke(client: BillingClient) {
		service.repository
			.purchaseHistory
			.restorePurchases()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onError = PurchaseErrorLogger, onSuccess = service::onPurchasesRestored)
	}
}
