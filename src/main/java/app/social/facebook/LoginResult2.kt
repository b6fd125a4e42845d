/*
 * Result of a Facebook login: a Success carrying the profile, or a Failure carrying the
 * FacebookException.
 */
package app.social.facebook

import com.facebook.FacebookException

internal sealed class LoginResult2 {

    internal class Success(internal val profile: FacebookProfile) : LoginResult2()

    internal class Failure(internal val exception: FacebookException) : LoginResult2()
}
