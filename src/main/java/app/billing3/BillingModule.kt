package app.billing3

import android.app.Application
import billing.PurchaseHistory
import billing.cache.BillingCache
import billing.connect.BillingClientFlow
import billing.event.BillingEvent
import billing.purchases.PurchasesRepository
import billing.subscriptions.SubscriptionManager
import billing.sync.PurchaseSync
import billing3.BillingClientHolder
import billing4.BillingRepository
import billing4.PurchaseProcessor
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import purchase.validation.PurchaseValidator
import store.StoreApi

// Component that handles the main interactions with the Play Billing library.
internal class BillingModule(
    application: Application,
    packageName: String,
    purchasesUpdatedListener: PurchasesUpdatedListener,
) {

    val purchaseUpdates: PublishSubject<BillingEvent> = PublishSubject.create()

    val preferences = PurchaseHistory(application)

    val store: PurchaseValidator = PurchaseValidator(
        application,
        StoreApi.factory.get(application),
        preferences,
    )

    val cache: BillingCache = BillingCache(
        application,
        packageName,
    )

    // Shared billing client stream, subscribed to once the main thread signals readiness.
    val purchaseFlow = run {
        // The client stream is subscribed only after this completion is delivered on the
        // main-thread scheduler.
        val readySignal = Completable.complete().observeOn(AndroidSchedulers.mainThread())
        val createdStream = Flowable.create(BillingClientFlow(application, purchasesUpdatedListener), BackpressureStrategy.BUFFER)
        // The published stream is shared, so the consumers below go through one upstream
        // subscription to the client source.
        // Replay lets a consumer that subscribes later still receive the client already emitted.
        val replayed = createdStream.replay(1).refCount()
        readySignal.andThen(replayed)
    }

    /**
     * Every repository below gets this same purchaseFlow instance, so they all use the same
     * shared, replayed client.
     */
    val billingRepository = PurchaseSync(preferences, purchaseFlow)

    /**
     * BillingRepository and SubscriptionManager both receive the same purchaseUpdates relay.
     */
    val purchaseVerifier = BillingRepository(purchaseFlow, billingRepository, purchaseUpdates)
    val subscriptions = SubscriptionManager(preferences, purchaseFlow, purchaseUpdates)
    val analytics = BillingClientHolder(purchaseFlow)
    val restore = PurchasesRepository(purchaseFlow)
    val consumer = PurchaseProcessor(preferences, purchaseFlow, purchaseUpdates)

}
