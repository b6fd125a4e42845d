/*
 * Reacts to app-state codes for the billing service. Code 101 subscribes to billing-client
 * connections and starts product loading, and code 100 clears those subscriptions, so each 101
 * builds a fresh set.
 */
package billing2

import billinglog.BillingLog

import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import startup.StartupSignals

internal class BillingStartupHandler(private val service: BillingServiceImpl) : (Int?) -> Unit {

	override fun invoke(state: Int?) {
		// Codes other than 101 and 100, including null, are ignored.
		when (state) {
			101 -> {
				with(service) {
					// For each connected client, purchases are first restored by
					// BillingClientConnectedHandler, then the connection is logged; connection
					// errors are only logged.
					disposeBag.add(
						repository.billingClientFlowable
							.doOnNext(BillingClientConnectedHandler(this)::invoke)
							.subscribe(BillingClientReadyLogger::invoke, BillingConnectionErrorLogger::invoke)
					)

					setupProductsObservable()
				}
			}

			// Release the subscriptions, they are created again on the next 101 state.
			100 -> service.disposeBag.clear()
		}
	}

	/**
	 * Loads product details once the startup signals are received.
	 */
	private fun BillingServiceImpl.setupProductsObservable() {
		val loader = repository.productDetailsLoader
		BillingLog.d("Loading product details")
		// Only present, non-empty id lists are queried; LATEST keeps just the newest list when
		// queries fall behind. Details are queried on the computation scheduler and saved on the
		// io scheduler, and any error simply completes the chain.
		val loadProducts = loader.productsRepository
			.productIds
			.hide()
			.filter { it.isPresent }
			.map { it.get() }
			.filter { productIds -> productIds.isNotEmpty() }
			.toFlowable(BackpressureStrategy.LATEST)
			.subscribeOn(Schedulers.computation())
			.map { productIds -> loader.queryProductDetails(productIds) }
			.observeOn(Schedulers.io())
			.doOnNext { productDetails -> loader.saveProductDetails(productDetails) }
			.ignoreElements()
			.onErrorComplete()
			.doOnComplete { BillingLog.d("Product details loaded") }

		val signals = StartupSignals.getInstance()
		// Product loading waits until the readiness signal and the first primary and secondary
		// signals have all arrived.
		disposeBag.add(
			Single
				.zip(
					signals.readiness(),
					signals.primaryReady.firstOrError(),
					signals.secondaryReady.firstOrError(),
					Function3<Any, Any, Any, Unit> { _, _, _ -> }
				)
				.ignoreElement()
				.doOnComplete { BillingLog.d("Startup signals received") }
				.andThen(loadProducts)
				.subscribe()
		)
	}
}
