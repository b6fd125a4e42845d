/*
 * Bridges a token-refresh callback to a SingleSubject and reports both outcomes through onSuccess,
 * so the subject never signals an error; a failure's exception travels inside Failure.
 */
package facebook

import com.facebook.AccessToken
import com.facebook.FacebookException
import io.reactivex.subjects.SingleSubject

class TokenRefreshCallback(@JvmField val emitter: SingleSubject<TokenRefreshResult>) : AccessToken.AccessTokenRefreshCallback {

    override fun OnTokenRefreshed(token: AccessToken?) {
        emitter.onSuccess(TokenRefreshResult.Success)
    }

    override fun OnTokenRefreshFailed(exception: FacebookException?) {
        emitter.onSuccess(TokenRefreshResult.Failure(exception))
    }

}
