package app.lanvitec

/**
 * Error hook for the stored-config stream set up by the manager.
 */
internal object ErrorMessageLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Logging only; the log output is stripped from this build.
    }
}
