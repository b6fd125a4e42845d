/*
 * Outcome of a login: the fetched profile, the SDK's exception, or a user cancellation with no
 * payload.
 */
package auth.facebook

import app.social.facebook.FacebookProfile
import com.facebook.FacebookException

sealed class LoginResult2 {
  class Success(val profile: FacebookProfile) : LoginResult2()

  class Failure(val exception: FacebookException) : LoginResult2()

  object Cancelled : LoginResult2()
}
