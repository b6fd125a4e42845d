package auth.facebook

import app.social.facebook.ProfileResult
import com.facebook.login.LoginBehavior
import hq.t_2

/**
 * Implementations report failures such as a missing or expired token as result values rather than
 * throwing.
 */
interface FacebookSession {

  fun refreshAccessToken(): wq.j_2<*>

  fun logIn(behaviour: LoginBehavior): t_2<out LoginResult2>

  fun logOut()

  fun isLoggedIn(): Boolean

  fun fetchProfile(): t_2<out ProfileResult>
}
