/*
 * Passes a purchase set only when it holds at least one element.
 */
package billing

import com.lorrafen.billing.entity.PurchaseInfo

object NonEmptySetFilter : (Set<PurchaseInfo>) -> Boolean {
    override fun invoke(iterable: Set<PurchaseInfo>): Boolean = iterable.isNotEmpty()
}
