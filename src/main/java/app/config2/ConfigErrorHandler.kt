package app.config2

/** Falls back to an empty config when reading the stored one fails. */
internal object ConfigErrorHandler : (Throwable) -> String {
    override fun invoke(e: Throwable): String {
        // The error is dropped, and observers get an empty config instead of a failure.
        return ""
    }
}
