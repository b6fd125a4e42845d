/*
 * Predicate that is true only for the state id 100.
 */
package screen.tracking

internal object ScreenIdIs100 : (Int) -> Boolean {
    override fun invoke(id: Int) = id == 100
}
