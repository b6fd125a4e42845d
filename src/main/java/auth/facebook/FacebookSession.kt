/*
 * Contract for Facebook account operations: refresh, login and profile fetch return RxJava Singles
 * of result types, while logOut and isLoggedIn are synchronous.
 */
package auth.facebook

import app.social.facebook.ProfileResult
import com.facebook.login.LoginBehavior
import io.reactivex.Single
import facebook.TokenRefreshResult

interface FacebookSession {

  fun refreshAccessToken(): Single<TokenRefreshResult>

  fun logIn(behaviour: LoginBehavior): Single<out LoginResult2>

  fun logOut()

  fun isLoggedIn(): Boolean

  fun fetchProfile(): Single<out ProfileResult>
}
