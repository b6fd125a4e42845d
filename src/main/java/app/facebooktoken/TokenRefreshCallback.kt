/*
 * Bridges the Facebook token refresh callback to an RxJava SingleEmitter. Both outcomes complete
 * it through onSuccess, with Success or a Failure that carries the possibly null exception, so
 * this callback never signals an error on the Single.
 */
package app.facebooktoken

import com.facebook.AccessToken
import com.facebook.FacebookException

/**
 * Колбэк результата обновления токена Facebook.
 */
class TokenRefreshCallback(
    private val callback: io.reactivex.SingleEmitter<TokenRefreshResult>
) : AccessToken.AccessTokenRefreshCallback {
    override fun OnTokenRefreshed(token: AccessToken?) {
        callback.onSuccess(TokenRefreshResult.Success)
    }

    override fun OnTokenRefreshFailed(e: FacebookException?) {
        callback.onSuccess(TokenRefreshResult.Failure(e))
    }
}
