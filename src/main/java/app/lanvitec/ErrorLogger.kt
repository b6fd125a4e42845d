package app.lanvitec

/**
 * Error hook for observeLanviTecConfig; the throwable is not rethrown.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Logging only; the log output is stripped from this build.
    }
}
