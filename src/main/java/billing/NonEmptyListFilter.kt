/*
 * Passes a nullable-element list only when it holds at least one entry.
 */
package billing

import com.lorrafen.billing.entity.PurchaseInfo

object NonEmptyListFilter : (List<PurchaseInfo?>) -> Boolean {
    override fun invoke(list: List<PurchaseInfo?>): Boolean = list.isNotEmpty()
}
