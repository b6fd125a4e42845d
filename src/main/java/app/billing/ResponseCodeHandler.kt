/*
 * Reacts to connection codes from BillingManager's init subscription. Code 101 starts client
 * logging with purchase restore, then campaign loading followed by purchase validation; code 100
 * disposes all of these. Any other code, including null, is ignored. Each subscription it starts
 * goes into the manager's shared disposables.
 */
package app.billing

import app.startup.AppServices
import app.startup.EmptyStringMerger
import billing.NonEmptyIterableFilter
import billing.NonEmptySetFilter as PurchaseHistoryFilter
import billing.NotAcknowledgedFilter as PurchaseHistoryMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import purchase.validation.CampaignsLoadedAction
import purchase.validation.NetworkAvailableCheck
import purchase.validation.ValidatePurchasesAction
import purchase.validation.ValidationCompletedAction

class ResponseCodeHandler(val manager: BillingManager) : (Int?) -> Unit {
    override fun invoke(code: Int?): Unit {
        when (code) {
            101 -> {
                // RestoreOnConnect runs before BillingClientLogger for every emitted client, so
                // each connection restores purchases.
                val clientConnection = manager.billing.purchaseFlow
                    .doOnNext(RestoreOnConnect(manager))
                val clientDisposable = clientConnection.subscribe(BillingClientLogger, ErrorLogger)

                manager.disposables.add(clientDisposable)

                val validator = manager.billing.store
                logBilling { "Initialize purchase validator" }
                // Only the newest history survives backpressure; errors become completion, so
                // ValidationCompletedAction runs even when validation fails.
                val validation = validator.billingConfig.historySubject.hide()
                    .filter(PurchaseHistoryFilter)
                    .map(PurchaseHistoryMapper)
                    .filter(NonEmptyIterableFilter)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.computation())
                    .filter(NetworkAvailableCheck(validator))
                    .observeOn(Schedulers.io())
                    .doOnNext(ValidatePurchasesAction(validator))
                    .ignoreElements()
                    .onErrorComplete()
                    .doOnComplete(ValidationCompletedAction())

                val services = AppServices.getInstance()
                // If any of the three singles fails, zip fails, validation never starts, and the
                // error reaches ErrorLogger.
                val campaigns = Single.zip(
                    services.observeNortaBex(),
                    services.observeCampaignState(),
                    services.observeCampaignState2(),
                    EmptyStringMerger
                )
                    .ignoreElement()
                    .doOnComplete(CampaignsLoadedAction())

                // andThen subscribes to validation only after campaigns complete.
                val disposable = campaigns.andThen(validation).subscribe(Action { }, ErrorLogger)

                manager.disposables.add(disposable)
            }
            100 -> {
                manager.disposables.clear()
            }
            else -> {

            }
        }
    }
}
