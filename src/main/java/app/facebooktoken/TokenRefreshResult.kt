/*
 * Outcome of a token refresh: Success carries nothing, and Failure holds the exception, which may
 * be null.
 */
package app.facebooktoken

import com.facebook.FacebookException

/**
 * Результат обновления токена.
 */
sealed class TokenRefreshResult {
    class Failure(val error: FacebookException?) : TokenRefreshResult()
    object Success : TokenRefreshResult()
}
