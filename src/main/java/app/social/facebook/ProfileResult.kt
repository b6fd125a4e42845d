package app.social.facebook

import com.facebook.FacebookException

/**
 * Outcome of a Facebook profile request: the profile, or the exception that stopped it. Failures are
 * values, so a profile request never ends with an error.
 */
sealed class ProfileResult {

    class Success(@JvmField val profile: FacebookProfile) : ProfileResult()

    class Failure(@JvmField val exception: FacebookException) : ProfileResult()
}
