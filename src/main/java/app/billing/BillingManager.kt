/*
 * Manages the Play Billing purchase lifecycle: product queries and buy calls go to parts of a
 * BillingModule, and purchase results arrive through onPurchasesUpdated. Verified purchases are
 * emitted as events on purchaseUpdates, sent for acknowledgement, and stored through
 * preferences.updatePurchases, whose subject observePurchases exposes read-only. Connection codes
 * from ActivityProvider drive ResponseCodeHandler, which adds its subscriptions to the shared
 * disposables and calls restorePurchases on each purchaseFlow emission. restorePurchases replaces
 * the stored list with the verified query result instead of adding to it.
 */
package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import app.billing3.BillingModule
import lifecycle.ActivityProvider
import billing.event.PaymentFailedEvent
import billing.event.PaymentFinishedEvent
import billing3.ErrorHandler
import billing3.NoOpStringHandler
import billing3.PendingPurchaseFilter
import billing3.PurchaseFlatMapper
import billing3.PurchaseToActionMapper
import com.android.billingclient.api.BillingClient.BillingResponseCode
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

@SuppressLint("CheckResult")
class BillingManager internal constructor(
  application: Application, appKey: String,
  config: LinkedHashMap<String, String>
) :
  BillingApi, PurchasesUpdatedListener {

  /**
   * Shared with ResponseCodeHandler, which adds its subscriptions here and clears them on code
   * 100; clear leaves the container usable for a later 101.
   */
  val disposables = CompositeDisposable()

  /**
   * Initialized before the init block runs, so the config store already exists when init adds the
   * constructor config.
   */
  internal val billing = BillingModule(application, appKey, this)

  init {
    // Applies the constructor config to the config store; updateConfig later does the same with
    // further maps.
    billing.preferences.configStore += config
    // Each emitted connection code goes to ResponseCodeHandler. This subscription is not kept in
    // disposables, so clearing on code 100 leaves the listener in place for later codes.
    val billingConnection = ActivityProvider.getInstance().billingConnection.observe(true)
    billingConnection.subscribe(ResponseCodeHandler(this))
  }

  override fun queryProductDetails(productIds: List<String>): Single<List<ProductDetails>> =
    billing.billingRepository.queryProductDetails(productIds)

  override fun updateConfig(config: LinkedHashMap<String, String>) {
    billing.preferences.configStore += config
  }

  override fun buyProduct(activity: Activity, productId: String, offerId: String): Completable =
    billing.purchaseVerifier.buyProduct(activity, productId, offerId)

  override fun queryPurchase(productId: String): Completable =
    billing.subscriptions.queryPurchase(productId)
      .doOnComplete(ActionOnValidate(this))

  override fun buySubscription(activity: Activity, productId: String): Completable =
    billing.purchaseVerifier.buySubscription(activity, productId)

  /**
   * Consumes the stored purchase of the product; once consumed, the purchases are restored, so the
   * stored list (and the game) no longer hold it.
   */
  override fun consume(productId: String): Completable =
    billing.consumer.consumePurchase(productId)
      .doOnComplete(::restorePurchases)

  // region PurchasesUpdatedListener
  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
    logBilling { "onPurchasesUpdated :: ${billingResult.responseCode} :: $purchases" }
    // Any non-OK code, including user cancellation, becomes a PaymentFailedEvent and nothing is
    // stored.
    if (billingResult.responseCode != BillingResponseCode.OK) {
      billing.purchaseUpdates.onNext(
        PaymentFailedEvent(
          billingResult.responseCode
        )
      )
    } else {
      val purchaseList = mutableListOf<Purchase>()
      // A null purchases list yields an empty list, so no events are emitted, but updatePurchases
      // below still runs with the stored purchases.
      purchases?.forEach {
        if (billing.cache.verify(it)) {
          logBilling { "Valid purchase $it" }
          purchaseList.add(it)
          billing.purchaseUpdates.onNext(
            PaymentFinishedEvent(
              it
            )
          )
        } else {
          logBilling { "Invalid purchase $it" }
        }
      }
      // New verified purchases come first, followed by the previously stored ones; for example,
      // two new and three stored give a list of five passed to updatePurchases.
      acknowledgePurchases(purchaseList)
      val preferences = billing.preferences
      purchaseList.addAll(preferences.purchasesSubject.value.orEmpty())
      preferences.updatePurchases(purchaseList)
    }
  }
  // endregion

  fun acknowledgePurchases(purchases: List<Purchase>) {
    val acknowledger = billing.analytics
    // An empty list starts no stream.
    if (!purchases.isEmpty()) {
      logBilling { "Validate and acknowledge purchase ${purchases.toString()}" }

      // Pending purchases are dropped and the rest are mapped to actions run through the analytics
      // object; emitted strings are ignored and errors go to ErrorHandler. This subscription is
      // not tracked in disposables.
      Flowable.fromIterable(purchases)
        .filter(PendingPurchaseFilter)
        .map(PurchaseToActionMapper)
        .flatMapSingle(PurchaseFlatMapper(acknowledger))
        .subscribeBy(
          onError = ErrorHandler,
          onNext = NoOpStringHandler
        )
    }
  }

  fun observePurchases(): Observable<List<Purchase>> = billing.preferences.purchasesSubject.hide()

  fun restorePurchases() {
    // The query result is delivered on the main thread before onPurchasesRestored runs; the
    // success value is then dropped, so only errors reach ErrorHandler.
    billing.restore.queryAllPurchases()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess(::onPurchasesRestored)
      .ignoreElement()
      .subscribeBy(onError = ErrorHandler)
  }

  /**
   * Unlike onPurchasesUpdated, this emits no events and does not merge in stored purchases: the
   * verified restore result replaces them, and a null result passes an empty list to
   * updatePurchases.
   */
  private fun onPurchasesRestored(purchases: List<Purchase>?) {
    logBilling { "Purchases restored ${purchases.toString()}" }
    // and acknowledge the purchases only if they are valid
    val valid = mutableListOf<Purchase>()
    purchases?.forEach {
      if (billing.cache.verify(it)) {
        logBilling { "Valid purchase $it" }
        valid.add(it)
      } else {
        logBilling { "Invalid purchase $it" }
      }
    }
    acknowledgePurchases(valid)
    billing.preferences.updatePurchases(valid)
  }

  companion object {

    /**
     * Null until the first init; Volatile makes the assignment visible across threads.
     */
    @Volatile
    @JvmStatic
    var instance: app.billing.BillingManager? = null
  }
}
