/*
 * Runs Google Play billing on top of a PurchaseRepository. App-state changes go to
 * BillingStartupHandler, which opens and tears down client and product subscriptions. Purchases
 * arrive either from update callbacks or from restores; both paths keep only verified ones,
 * acknowledge those not yet acknowledged and write them to the purchases store, which
 * observePurchases exposes.
 */
package billing2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

import appstate.StateApi

import billingcore.PurchaseRepository

import billinglog.BillingLog

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.ArrayList
import java.util.LinkedHashMap

import purchaseresult.PurchaseFailed
import purchaseresult.PurchaseSucceeded

/**
 * Connects to the Google Play billing service.
 * Verifies and processes purchases.
 * Notifies about the purchases.
 */
@SuppressLint("CheckResult")
internal class BillingServiceImpl(
	application: Application,
	billingKey: String,
	overrides: LinkedHashMap<String, Any?>
) : BillingFacade,
	PurchasesUpdatedListener {

	/**
	 * Holds the client-connection and product-loading subscriptions; BillingStartupHandler clears
	 * it and refills it as the app state changes.
	 */
	val disposeBag = CompositeDisposable()

	/**
	 * Declared before init, so the store already exists when the overrides are merged into it.
	 */
	val repository = PurchaseRepository(application, billingKey, this)

	init {
		// Application may override the default parameters
		repository.purchasesStore
			.overrides
			.putAll(overrides)

		// Every app-state value is routed to BillingStartupHandler. This subscription is not in
		// disposeBag, so clearing the bag does not stop it.
		StateApi.getInstance()
			.appState
			.asObservable(true)
			.subscribe(BillingStartupHandler(this)::invoke)
	}

	override fun getProductDetails(productIds: List<String>): Single<List<ProductDetails>> =
		repository.productDetailsSource.getProductDetails(productIds)

	/**
	 * putAll replaces values for keys that are already present and keeps all other entries.
	 */
	override fun mergeOverrides(overrides: LinkedHashMap<String, Any?>) {
		repository.purchasesStore
			.overrides
			.putAll(overrides)
	}

	override fun purchaseWithOffer(
		activity: Activity,
		productId: String,
		offerToken: String
	): Completable = repository.purchaseFlow.purchaseWithOffer(activity, productId, offerToken)

	override fun consume(productId: String): Completable = repository.purchaseConsumer
		.consume(productId)
		// Refresh the purchases once the consumption is done.
		.doOnComplete {
			// Re-reads the purchase history after a successful consume, so the store reflects the
			// consumed product.
			repository.purchaseHistory
				.restorePurchases()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(onError = PurchaseErrorLogger, onSuccess = ::onPurchasesRestored)
		}

	override fun purchase(activity: Activity, productId: String): Completable =
		repository.purchaseFlow.purchase(activity, productId)

	/**
	 * Acknowledges the given purchases.
	 */
	fun acknowledgePurchases(purchases: List<Purchase>) {
		val acknowledger = repository.acknowledger
		if (purchases.isNotEmpty()) {
			BillingLog.d("New purchase or changed existing purchase: $purchases")
			// Only tokens not yet acknowledged are sent. An error from any acknowledgement ends
			// the merged stream and is logged once.
			Flowable.fromIterable(purchases)
				.map { purchase -> purchase.purchaseToken to purchase.isAcknowledged }
				.filter { (_, isAcknowledged) -> !isAcknowledged }
				.flatMap { (purchaseToken, _) -> acknowledger.acknowledgePurchase(purchaseToken) }
				.subscribeBy(
					onError = { error -> BillingLog.d("Failed to acknowledge purchase: ${error.message}") },
					onNext = { BillingLog.d("Purchase acknowledged") }
				)
		}
	}

	fun observePurchases(): Observable<List<Purchase>> {
		return repository.purchasesStore.purchases.hide()
	}

	/**
	 * Handles the restored purchases.
	 */
	fun onPurchasesRestored(restoredPurchases: List<Purchase>?) {
		BillingLog.d("Purchases received: $restoredPurchases")
		// A null list is treated as empty, so the store then receives an empty list.
		val validPurchases = ArrayList<Purchase>()
		restoredPurchases?.forEach { purchase ->
			if (repository.purchaseVerifier.isValid(purchase)) {
				BillingLog.d("Adding to restore: $purchase")
				validPurchases.add(purchase)
			} else {
				BillingLog.d("Skipping invalid purchase: $purchase")
			}
		}
		acknowledgePurchases(validPurchases)

		repository.purchasesStore.updatePurchases(validPurchases)
	}

	/**
	 * Process updated purchase data from IAB
	 */
	override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
		BillingLog.d("Purchase update received, code = ${billingResult.responseCode}, purchases = $purchases")

		// On any non-OK response, only a PurchaseFailed with the code is emitted, and the purchase
		// list is ignored.
		if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
			repository.purchaseResults.onNext(
				PurchaseFailed(billingResult.responseCode)
			)
			return
		}

		val validPurchases = ArrayList<Purchase>()
		purchases?.forEach { purchase ->
			if (repository.purchaseVerifier.isValid(purchase)) {
				// Purchase is valid and ready to process
				BillingLog.d("Processing purchase: $purchase")
				validPurchases.add(purchase)
				// Every verified purchase emits its own PurchaseSucceeded before acknowledgement
				// starts.
				repository.purchaseResults.onNext(PurchaseSucceeded(purchase))
			} else {
				BillingLog.d("Skipping invalid purchase: $purchase")
			}
		}
		acknowledgePurchases(validPurchases)

		// Merge with the already known purchases
		val store = repository.purchasesStore
		// New purchases come first, followed by the current store contents. For example, a store
		// holding [A] plus an update [B] becomes [B, A]. blockingFirst waits until the store has a
		// value.
		validPurchases.addAll(store.purchases.blockingFirst())
		store.updatePurchases(validPurchases)
	}

	companion object {
		@Volatile
		var instance: BillingServiceImpl? = null
	}
}
