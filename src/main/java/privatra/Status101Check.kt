/*
 * Predicate passing only state 101, which triggers the request-flag reset.
 */
package privatra

object Status101Check : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean {
        return it == 101
    }
}
