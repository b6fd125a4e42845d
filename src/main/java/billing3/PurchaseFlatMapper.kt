/*
 * Runs an action against the held client flow and yields the first token, failing if the flow ends
 * without one.
 */
package billing3

internal class PurchaseFlatMapper(private val holder: BillingClientHolder) :
    (AcknowledgePurchaseAction) -> io.reactivex.Single<String> {
    override fun invoke(action: AcknowledgePurchaseAction) = holder.clientFlow
        .flatMap(ExecuteOnReference(action)).firstOrError()
}
