/*
 * Turns a ProfileResult into a LoginResult2 and pushes it into the login subject: Success becomes
 * Succeeded with the same profile, and Failure becomes Failed with the same error.
 */
package app.login.facebook

import profile.ProfileResult
import subject.SuccessSubject

class ResultForwarder(private val callback: SuccessSubject<LoginResult2>) : (ProfileResult) -> Unit {
    override fun invoke(it: ProfileResult) {
        when (it) {
            is ProfileResult.Success -> this.callback.onSuccess(LoginResult2.Succeeded(it.profile))
            is ProfileResult.Failure -> this.callback.onSuccess(LoginResult2.Failed(it.error))
        }
    }
}
