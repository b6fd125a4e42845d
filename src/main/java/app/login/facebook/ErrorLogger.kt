package app.login.facebook

import app.facebooktoken.TokenRefreshResult

/**
 * Peek hook for token refresh results; successes are ignored, and it returns Unit.
 */
object ErrorLogger : (TokenRefreshResult) -> Unit {
    override fun invoke(result: TokenRefreshResult) {
        // Only the text form of a failure is built; nothing else is done with it.
        when (result) {
            is TokenRefreshResult.Success -> Unit
            is TokenRefreshResult.Failure -> result.error.toString()
        }
    }
}
