/*
 * The login contract FacebookAuthService implements. The asynchronous operations return
 * single-result sources, while refreshAccessToken returns the PeekingSingle type itself.
 */
package app.login.facebook

import com.facebook.login.LoginBehavior
import operators.PeekingSingle
import profile.ProfileResult
import reactive.SingleSource
import app.facebooktoken.TokenRefreshResult

interface LoginService {
    fun isLoggedIn() : Boolean

    fun fetchProfile(): SingleSource<out ProfileResult>

    fun login(behaviour: LoginBehavior) : SingleSource<out LoginResult2>

    fun refreshAccessToken() : PeekingSingle<TokenRefreshResult>

    fun logOut2()
}
