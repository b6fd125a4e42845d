/*
 * Implements FacebookSession over the Facebook SDK by turning its callback APIs into RxJava
 * Singles backed by SingleSubjects that the callbacks complete. logIn starts the SDK login from a
 * tracked activity and chains a successful login into fetchProfile, so callers receive the
 * profile. Refresh and profile fetch check the current access token first and fail at once when
 * there is none.
 */
package auth.facebook

import android.content.Context
import android.os.Bundle
import app.callbacks.DelegatingCallback
import app.lazy.LazyValue
import app.social.facebook.ProfileResult
import webcontent.CancelHandler
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import facebook.TokenRefreshCallback
import facebook.TokenRefreshResult
import io.reactivex.Single
import lifecycle.ActivityProvider
import ads.callbacks.ActivityTracker
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.SingleSubject

class FacebookAuthProvider : FacebookSession {

  internal class FacebookAuthSingletonHolder :
    LazyValue<FacebookAuthProvider, Context>(FacebookAuthFactory)

  override fun refreshAccessToken(): Single<TokenRefreshResult> {
    val refreshTokensResult: Single<TokenRefreshResult> =
      if (AccessToken.getCurrentAccessToken() == null) {
        Single.just(TokenRefreshResult.Failure(FacebookException("User not logged in")))
      } else {
        // A SingleSubject emits only once something completes it; TokenRefreshCallback receives it
        // so that the SDK's asynchronous answer can do so.
        SingleSubject.create<TokenRefreshResult>().apply {
          AccessToken.refreshCurrentAccessTokenAsync(TokenRefreshCallback(this))
        }
      }

    return refreshTokensResult.doOnSuccess(TokenRefreshLogger)
  }

  private val readPermissions = listOf("public_profile")

  /**
   * The host activity must forward its activity results here; the SDK routes login outcomes
   * through this manager to the callback registered in logIn.
   */
  val callbackManager: CallbackManager = CallbackManager.Factory.create()

  private val loginManager: LoginManager = LoginManager.getInstance()
  private val activityTracker: ActivityTracker =
    ActivityProvider.instance().activityTracker

  override fun logOut() {
    loginManager.logOut()
  }

  companion object {
    private object FacebookAuthFactory : (Context) -> FacebookAuthProvider {
      override operator fun invoke(p1: Context): FacebookAuthProvider {
        return FacebookAuthProvider()
      }
    }

    internal val provider = FacebookAuthSingletonHolder()

    private object LogoutResultLogger : (Any?) -> Unit {
      override fun invoke(arg: Any?) {
        if (arg is ProfileResult.Success) {
          arg.profile.toString()
        } else if (arg is ProfileResult.Failure) {
          arg.exception.toString()
        }
      }
    }
  }

  override fun logIn(behaviour: LoginBehavior): Single<out LoginResult2> {
    // Without an activity the login cannot be launched, so a Failure is returned at once and no
    // callback is registered.
    val currentActivity =
      activityTracker.findActivity() ?: return Single.just(
        LoginResult2.Failure(
          FacebookException(
            "Unable to login: resumed activity is null"
          )
        )
      )

    val loginResultCallback = object : FacebookCallback<LoginResult> {

      // Each call has its own subject, completed only through onSuccess, so cancellations and
      // errors reach the caller as LoginResult2 values.
      val resultCallback = SingleSubject.create<LoginResult2>()

      override fun onSuccess(result: LoginResult) {
        // The login is reported only after fetchProfile; LoginResultForwarder turns the fetch
        // outcome into the login result.
        fetchProfile().subscribeBy(onSuccess = LoginResultForwarder(resultCallback))
      }

      override fun onCancel() {
        resultCallback.onSuccess(LoginResult2.Cancelled)
      }

      override fun onError(error: FacebookException) {
        error.toString()
        resultCallback.onSuccess(LoginResult2.Failure(error))
      }
    }
    // Disposing the returned Single runs a CancelHandler given this provider.
    val resultSingle = loginResultCallback.resultCallback.doOnDispose(
      CancelHandler(
        this
      )
    )

    // Callback and behaviour are set before logInWithReadPermissions because that call starts the
    // flow, and its outcome is routed through this registration.
    loginManager.registerCallback(callbackManager, loginResultCallback)
    loginManager.setLoginBehavior(behaviour)

    loginManager.logInWithReadPermissions(currentActivity, readPermissions)

    return resultSingle
  }

  override fun isLoggedIn(): Boolean {
    val token: AccessToken? = AccessToken.getCurrentAccessToken()
    return token != null && !token.isExpired
  }

  override fun fetchProfile(): Single<out ProfileResult> {
    val currentToken = AccessToken.getCurrentAccessToken()
    val newProfileRequest: Single<out ProfileResult> = if (currentToken == null) {
      Single.just(ProfileResult.Failure(FacebookException("User not logged in")))
    } else {
      val profileRequest: Single<ProfileResult> = if (currentToken.isExpired) {
        Single.just(
          ProfileResult.Failure(
            FacebookException(
              "Access token is expired, need relogin"
            )
          )
        )
      } else {
        val profileResult = SingleSubject.create<ProfileResult>()

        val graphCallback = DelegatingCallback(profileResult, 0)
        val request: GraphRequest = GraphRequest.newMeRequest(
          currentToken,
          graphCallback
        )

        // Requests id, name, email and a 178 by 178 picture as one comma-separated value:
        // id,name,email,picture.width(178).height(178).
        val parameters = Bundle().apply {
          val fields = listOf("id", "name", "email", "picture.width(178).height(178)").joinToString(
            separator = ","
          )
          putString("fields", fields)
        }
        request.parameters = parameters
        // executeAsync does not wait, so profileResult is returned still pending and emits when
        // the Graph callback completes it.
        request.executeAsync()
        profileResult
      }
      // LogoutResultLogger, which only calls toString on the profile or exception, sees both the
      // expired-token failure and the request result; the missing-token failure bypasses it.
      profileRequest.doOnSuccess(LogoutResultLogger)
    }

    return newProfileRequest
  }
}
