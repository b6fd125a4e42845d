package app.config.cache

/**
 * Map exception to empty string.
 */
object ErrorToEmptyMapper : Function1<Throwable, String> {
    override fun invoke(it: Throwable): String {
        // Every error type maps to "", the same value as having no stored config.
        return ""
    }
}
