package app.lanvitec

/**
 * Error hook for observeConfig; the throwable is not rethrown.
 */
internal object FailureLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Logging only; the log output is stripped from this build.
    }
}
