/*
 * Predicate that passes only session states equal to 101.
 */
package app.revenue

internal object ResultCodeFilter : (Int) -> Boolean {
    override fun invoke(state: Int): Boolean {
        return state == 101
    }
}
