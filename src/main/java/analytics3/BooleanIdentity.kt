/*
 * Returns its argument unchanged, so as a filter it keeps only true values.
 */
package analytics3

object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = it
}
