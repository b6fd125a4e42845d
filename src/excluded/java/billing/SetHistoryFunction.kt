package billing

import com.lorrafen.billing.entity.PurchaseInfo

class SetHistoryFunction(val purchaseHistory: PurchaseHistory) : (Set<PurchaseInfo>) -> rq.f {
    override fun invoke(history: Set<PurchaseInfo>): rq.f {
        // Publishes the merged history before returning the task that saves it.
        purchaseHistory.historySubject.onNext(history)
        return rq.f(HistorySaveTask(purchaseHistory, history, 0))
    }
}
