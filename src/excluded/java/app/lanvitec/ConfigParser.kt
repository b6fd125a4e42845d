/*
 * Exposes a string-to-Boolean function whose result comes entirely from one external call.
 */
package app.lanvitec

internal object ConfigParser : (String) -> Boolean {
    override fun invoke(config: String): Boolean = ae.b_2.N(config)
}
