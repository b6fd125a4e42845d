/*
 * Maps each client from clientFlow through ExecuteOnFunction with the action, merging the
 * resulting Int streams.
 */
package billing4

import io.reactivex.Flowable

class ConsumeActionMapper(val processor: PurchaseProcessor) :
    (ConsumePurchaseAction) -> Flowable<Int> {
    override fun invoke(action: ConsumePurchaseAction) =
        processor.clientFlow.flatMap(ExecuteOnFunction(action))
}
