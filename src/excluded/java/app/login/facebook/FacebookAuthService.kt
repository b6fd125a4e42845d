/*
 * Wraps the Facebook SDK's login, profile lookup and token refresh as single-result sources, and
 * turns every outcome, including cancellation and errors, into a result value. login needs a top
 * activity from the activity tracker and starts the SDK if it is not running. It then registers a
 * callback on callbackManager and starts a read-permission login. When the SDK reports success,
 * the callback calls fetchProfile, and ResultForwarder turns the ProfileResult into a
 * LoginResult2. Nothing in this class forwards activity results to callbackManager, so an activity
 * must pass its onActivityResult to it before the callback can fire.
 */
package app.login.facebook

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import components.AppComponents
import lifecycle.activity.ActivityTracker
import operators.DisposeHookSingle
import operators.PeekingSingle
import profile.ProfileResult
import profile.UserProfile
import reactive.SingleSource
import singleton.SingletonFactory
import subject.SuccessSubject
import subscribers.subscribeBy
import app.facebooktoken.TokenRefreshCallback
import app.facebooktoken.TokenRefreshResult

class FacebookAuthService : LoginService {

    /**
     * The factory lambda ignores its Context argument, so the instance it builds is the same
     * whatever context is passed.
     */
    companion object : SingletonFactory<FacebookAuthService, Context>({ FacebookAuthService() })

    private val permissions = listOf("public_profile")
    /**
     * Public so an activity can feed login results into it; login registers its callback here, and
     * its dispose hook removes the callback.
     */
    val callbackManager = CallbackManager.Factory.create()
    val config: ActivityTracker = AppComponents.getInstance().activityTracker

    override fun isLoggedIn(): Boolean {
        val token = AccessToken.getCurrentAccessToken()
        // A null token gives null == false, which is false, so a missing token counts as logged
        // out, and so does a token whose isExpired is true.
        return token?.isExpired == false
    }

    override fun login(behaviour: LoginBehavior): SingleSource<out LoginResult2> {
        // With no top activity, the result is an already-completed Failed value, and the SDK is
        // not touched.
        val activity: Activity = config.getTopActivity()
            ?: return SingleSource.just(LoginResult2.Failed(FacebookException("Unable to login: resumed activity is null")))

        // The SDK has to be initialised before LoginManager is used, and here that happens lazily
        // with the application context.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.applicationContext)
        }

        // Success, cancellation and error all pass through onSuccess as LoginResult2 values, so
        // subscribers tell them apart by type rather than by an error signal.
        val subject = SuccessSubject<LoginResult2>()

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                subject.onSuccess(LoginResult2.Cancelled)
            }

            override fun onError(error: FacebookException) {
                error.toString()
                subject.onSuccess(LoginResult2.Failed(error))
            }

            override fun onSuccess(result: LoginResult) {
                // The LoginResult itself is ignored; the profile is fetched with the current
                // access token, which the SDK stores on a successful login.
                fetchProfile()
                    .subscribeBy(onSuccess = ResultForwarder(subject))
            }
        })

        // The behaviour is set on the shared LoginManager before the login starts, so it applies
        // to this attempt.
        LoginManager.getInstance().setLoginBehavior(behaviour)
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions)

        // The lambda given to DisposeHookSingle unregisters the callback from callbackManager,
        // which is its only removal point.
        return DisposeHookSingle(subject) {
            LoginManager.getInstance().unregisterCallback(callbackManager)
        }
    }

    override fun logOut2() {
        // LoginManager is used only once the SDK is initialised; otherwise the call does nothing.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }
    }

    override fun fetchProfile(): SingleSource<out ProfileResult> {
        val token = AccessToken.getCurrentAccessToken()

        // There are three paths: no token fails at once without logging, an expired token fails
        // with logging, and a valid token starts a Graph "me" request.
        return token?.let { tk ->
            val profile: SingleSource<ProfileResult> = if (tk.isExpired) {
                SingleSource.just(ProfileResult.Failure(FacebookException("Access token is expired, need relogin")))
            }
            else {
                val subject = SuccessSubject<ProfileResult>()
                val request = GraphRequest.newMeRequest(tk) { jsonObject, graphResponse ->
                    if (graphResponse?.error == null) {
                        try {
                            val uid = jsonObject!!.getString("id")
                            val name = jsonObject.getString("name")
                            // optString does not throw when email is absent, so a missing email
                            // still gives a Success.
                            val email = jsonObject.optString("email")
                            val profileUrl = jsonObject.getJSONObject("picture").getJSONObject("data").getString("url")

                            subject.onSuccess(ProfileResult.Success(UserProfile(uid, name, email, profileUrl)))

                        } catch (e: Exception) {
                            subject.onSuccess(ProfileResult.Failure(FacebookException(e)))
                        }
                    } else {
                        subject.onSuccess(ProfileResult.Failure(graphResponse.error!!.exception!!))
                    }
                }
                val parameters = Bundle()
                // The joined value is "id,name,email,picture.width(178).height(178)", which asks
                // for a 178 by 178 picture.
                parameters.putString("fields", listOf("id", "name", "email", "picture.width(178).height(178)").joinToString(","))
                request.parameters = parameters
                request.executeAsync()
                // This subject is returned empty and is completed later by the request callback.
                subject
            }
            // Both the expired and the fetched outcome pass through ProfileResultLogger; the
            // no-token failure does not.
            PeekingSingle(profile, ProfileResultLogger)
        } ?: SingleSource.just(ProfileResult.Failure(FacebookException("User not logged in")))
    }

    override fun refreshAccessToken() : PeekingSingle<TokenRefreshResult> {
        val tok = AccessToken.getCurrentAccessToken()

        // With a token, TokenRefreshCallback completes the subject when the asynchronous refresh
        // ends; without one, a Failure is returned at once.
        val source: SingleSource<TokenRefreshResult> = (tok?.let {
            val subject = SuccessSubject<TokenRefreshResult>()
            AccessToken.refreshCurrentAccessTokenAsync(TokenRefreshCallback(subject))
            subject
        } ?: SingleSource.just(TokenRefreshResult.Failure(FacebookException("User not logged in"))))

        return PeekingSingle(source, ErrorLogger)
    }

}

/**
 * fetchProfile passes this to PeekingSingle, and its when covers both ProfileResult cases.
 */
object ProfileResultLogger: (ProfileResult) -> Unit {
    override fun invoke(result: ProfileResult) {
        // Only the text form of each result is built; nothing else is done with it.
        when (result) {
            is ProfileResult.Success -> result.profile.toString()
            is ProfileResult.Failure -> result.error.toString()
        }
    }
}
