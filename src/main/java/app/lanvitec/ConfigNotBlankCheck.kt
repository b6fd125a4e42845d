/*
 * Accepts a config only if non-empty; whitespace-only strings still pass.
 */
package app.lanvitec

internal object ConfigNotBlankCheck : (String) -> Boolean {
    override fun invoke(config: String): Boolean {
        return !config.isNullOrEmpty()
    }
}
