/*
 * Merges incoming purchases into the stored history. It starts from the current history set and
 * adds each non-null incoming purchase, replacing any equal entry. A set autoRenewing flag on the
 * replaced entry is copied onto the incoming one, so a merge never clears it. The result keeps
 * insertion order, and replaced items move to the end.
 */
package billing

import com.lorrafen.billing.entity.PurchaseInfo

class HistoryMerger(val purchaseHistory: PurchaseHistory) :
    (List<PurchaseInfo?>) -> Set<PurchaseInfo> {
    // Incoming purchases replace equal history entries and keep their set flag
    override fun invoke(list: List<PurchaseInfo?>): Set<PurchaseInfo> =
        with(linkedSetOf<PurchaseInfo>()) {
            // orEmpty covers a subject that holds no value yet.
            addAll(purchaseHistory.historySubject.value.orEmpty())
            list.filterNotNull().forEach { incoming ->
                indexOf(incoming).let { index ->
                    if (index >= 0) {
                        elementAt(index).also { purchase ->
                            if (purchase.autoRenewing) {
                                // This mutates the incoming object itself.
                                incoming.autoRenewing = true
                            }
                            remove(purchase)
                        }
                    }
                }
                add(incoming)
            }
            this
        }
}
