/*
 * Predicate that is true only for state 101.
 */
package consent4

internal object PurchasedStateCheck : (Int)->Boolean {
    override fun invoke(state: Int): Boolean {
        return state == 101
    }
}
