/*
 * A refresh outcome: the Success singleton or a Failure holding a possibly null exception.
 */
package facebook

import com.facebook.FacebookException

sealed class TokenRefreshResult {

    class Failure(
            @JvmField val exception: FacebookException?
    ) : TokenRefreshResult()

    object Success : TokenRefreshResult()

}
