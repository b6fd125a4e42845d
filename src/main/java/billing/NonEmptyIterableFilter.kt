/*
 * Passes a purchase list only when it holds at least one element.
 */
package billing

import com.lorrafen.billing.entity.PurchaseInfo

object NonEmptyIterableFilter : (List<PurchaseInfo>) -> Boolean {
    override fun invoke(iterable: List<PurchaseInfo>): Boolean = iterable.isNotEmpty()
}
