/*
 * Predicate true only for 104; filters session states in LanviTecManager.
 */
package app.lanvitec

internal object IsClosedEvent : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean = it == 104
}
