/*
 * Predicate that passes only sizes above zero; for example, 0 and -3 both give false.
 */
package lanvitec.html

internal object SizeIsPositive : (Int) -> Boolean {

    override fun invoke(size: Int): Boolean {
        return size > 0
    }
}
