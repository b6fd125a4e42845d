/*
 * The outcome of a login: Succeeded carries the profile, Cancelled is a single object, and Failed
 * carries an error that may be null.
 */
package app.login.facebook

import com.facebook.FacebookException
import profile.UserProfile

sealed class LoginResult2 {
    class Succeeded(val profile: UserProfile) : LoginResult2()
    object Cancelled : LoginResult2()
    class Failed(val error: FacebookException?) : LoginResult2()
}
