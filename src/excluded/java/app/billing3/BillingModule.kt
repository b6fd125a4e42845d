package app.billing3

import adapters.CallbackAdapter
import android.app.Application
import billing.PurchaseHistory
import billing.cache.BillingCache
import billing.client.BillingClientCallback
import billing.client.BillingClientFactory
import billing.client.BillingClientSource
import billing.event.BillingEvent
import billing.purchases.PurchasesRepository
import billing.subscriptions.SubscriptionManager
import billing.sync.PurchaseSync
import billing3.BillingClientHolder
import billing4.BillingRepository
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.atomic.AtomicReference
import purchase.validation.PurchaseValidator
import reactive.Stream
import reactive.chain.ThenStream
import reactive.completion.CompletedSource
import reactive.relay.EventRelay
import reactive.stream.CreatedStream
import reactive.stream.LifecycleStream
import reactive.stream.PublishedStream
import reactive.stream.ReplayedStream
import reactive.stream.SharedStream
import reactive.support.Callbacks
import reactive.support.Checks
import store.StoreApi
import threading.MainThread

// Component that handles the main interactions with the Play Billing library.
public class BillingModule(
    application: Application,
    packageName: String,
    purchasesUpdatedListener: PurchasesUpdatedListener,
) {

    val purchaseUpdates: EventRelay<BillingEvent> = EventRelay()

    val preferences = PurchaseHistory(application)

    val store: PurchaseValidator = PurchaseValidator(
        application,
        StoreApi.provider.get(application),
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
        val readySignal = CompletedSource.INSTANCE.deliverOn(MainThread.scheduler())
        val clientFactory = BillingClientFactory(application, purchasesUpdatedListener)
        val clientSource = BillingClientSource(clientFactory)
        val createdStream = CreatedStream(clientSource)
        val bufferSize = Stream.bufferSize
        // A non-positive buffer size throws here, before any publish state is built.
        Checks.verifyPositive(bufferSize, "bufferSize")
        val publishReference = AtomicReference<Any?>()
        val publishSource = PublishedStream.Source(publishReference, bufferSize)
        val published = PublishedStream(publishSource, createdStream, publishReference, bufferSize).connectable()
        // The published stream is shared, so the consumers below go through one upstream
        // subscription to the client source.
        val shared = SharedStream(published)
        val replayBuffer = ReplayedStream.DEFAULT_BUFFER
        val replayReference = AtomicReference<Any?>()
        val replaySource = ReplayedStream.Source(replayReference)
        // Replay lets a consumer that subscribes later still receive the client already emitted.
        val replayed = ReplayedStream(replaySource, shared, replayReference).connectable()
        val callback = CallbackAdapter(BillingClientCallback.INSTANCE, 14)
        val lifecycleStream = LifecycleStream(replayed, Callbacks.noAction, callback)
        ThenStream(readySignal, lifecycleStream)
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

}
