/*
 * Adapts a profile-fetch result into a login result and pushes it into the given subject; any
 * other value, including null, is ignored and leaves the subject pending.
 */
package auth.facebook

import app.social.facebook.ProfileResult

class LoginResultForwarder(
  private val resultCallback: io.reactivex.subjects.SingleSubject<LoginResult2>
) : (Any?) -> Unit {
  override operator fun invoke(any: Any?) {
    when (any) {
      is ProfileResult.Success -> resultCallback.onSuccess(
        LoginResult2.Success(
          any.profile
        )
      )
      is ProfileResult.Failure -> resultCallback.onSuccess(
        LoginResult2.Failure(
          any.exception
        )
      )
    }
  }
}
