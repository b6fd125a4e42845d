/*
 * Predicate that is true only for state 101 and false otherwise.
 */
package talvitia

internal object LatEnabledCheck : (Int) -> Boolean {

    override fun invoke(state: Int): Boolean = state == 101
}
