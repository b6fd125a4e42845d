/*
 * Predicate that is true only for the value 4, e.g. 3 gives false.
 */
package app.ads

object IsCountFour : (Int) -> Boolean {
    override fun invoke(count: Int) = count == 4
}
