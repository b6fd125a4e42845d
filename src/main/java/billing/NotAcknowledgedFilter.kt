/*
 * Keeps only the purchases whose autoRenewing flag is false, returned as a list.
 */
package billing

import com.lorrafen.billing.entity.PurchaseInfo

object NotAcknowledgedFilter : (Set<PurchaseInfo>) -> List<PurchaseInfo> {
    override fun invoke(set: Set<PurchaseInfo>): List<PurchaseInfo> =
        set.filterNot(PurchaseInfo::autoRenewing)
}
