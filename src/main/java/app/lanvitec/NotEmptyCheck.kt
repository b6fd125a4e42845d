/*
 * Predicate returning true only for a non-empty config string.
 */
package app.lanvitec

internal object NotEmptyCheck : (String) -> Boolean {
    override fun invoke(config: String): Boolean {
        return !config.isNullOrEmpty()
    }
}
