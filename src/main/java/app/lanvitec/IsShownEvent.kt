/*
 * Predicate true only for 101; filters application tracker events in LanviTecManager.
 */
package app.lanvitec

internal object IsShownEvent : (Int) -> Boolean {
    override fun invoke(event: Int): Boolean = event == 101
}
