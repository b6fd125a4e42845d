/*
 * Runs a PurchaseFlowAction against each client emitted by the repository's billingClient stream,
 * merging the results with flatMap.
 */
package billing4

import io.reactivex.Flowable

class PurchaseLauncher(
    private val owner: BillingRepository,
) : Function1<PurchaseFlowAction, Flowable<Unit>> {
    override fun invoke(p1: PurchaseFlowAction): Flowable<Unit> {
        val executeOn = ExecuteOnFunction(p1)
        return owner.billingClient.flatMap { executeOn(it) }
    }
}
