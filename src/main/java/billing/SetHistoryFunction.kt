/*
 * Publishes a merged history to historySubject immediately when invoked, then returns a
 * Completable that runs StateTask with it only once subscribed.
 */
package billing

import com.lorrafen.billing.entity.PurchaseInfo
import io.reactivex.Completable

class SetHistoryFunction(val purchaseHistory: PurchaseHistory) : (Set<PurchaseInfo>) -> Completable {
    override fun invoke(history: Set<PurchaseInfo>): Completable {
        purchaseHistory.historySubject.onNext(history)
        return Completable.fromAction(StateTask(purchaseHistory, history, 0))
    }
}
