/*
 * Unity calls these static entry points to drive a Facebook login session and receives the
 * outcomes as named UnityMessage events. FacebookLoginInit sets the logging level and creates the
 * auth provider from the Unity activity's application context. The other calls go through manager,
 * which is taken from that provider on first use. Asynchronous results are observed on the Unity
 * single scheduler. One of the mapper objects then turns each result variant into its own message
 * name, carrying profile fields or an error text.
 */
package com.lorrafen.facebook.login.unity

import auth.facebook.FacebookAuthProvider
import auth.facebook.FacebookSession
import auth.facebook.LoginResult2
import com.lorrafen.unity.UnityCallable
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnityParams
import com.lorrafen.unity.UnityReflection
import com.lorrafen.unity.UnitySchedulers
import com.facebook.login.LoginBehavior
import facebook.TokenRefreshResult
import io.reactivex.rxkotlin.subscribeBy
import java.util.logging.Level
import logging.AuthLogger
import app.social.facebook.ProfileResult as UserDataResult

@UnityCallable
object FacebookLoginPlugin {

  /**
   * Kotlin's lazy resolves the session once and caches it. If ManagerFactory throws, nothing is
   * cached and the next access tries again.
   */
  private val manager: FacebookSession by lazy(ManagerFactory)

  @UnityCallable
  @JvmStatic
  fun FacebookLoginInit(params: String) {
    val args = UnityParams.parse(params, "couldn't parse init params")
    // The "logs" key is optional, and when it is absent the logger level stays as it was.
    if (args.has("logs")) {
      val logsEnabled = args.getBoolean("logs")
      // For example, "logs": true gives Level.ALL and false gives Level.OFF.
      val level = if (logsEnabled) Level.ALL else Level.OFF
      AuthLogger.ToLevel(level)
    }

    val activityContext = UnityReflection.getUnityActivity()?.applicationContext
    when (activityContext) {
      null -> {
        // Init returns here without creating a provider.
        AuthLogger.e("Can't init FacebookLogin: Unity activity is null!")
        return
      }
      else -> FacebookAuthProvider.provider.getOrCreate(activityContext)
    }
  }

  @UnityCallable
  @JvmStatic
  fun Facebook_IsLoggedIn(): Boolean = manager.isLoggedIn()

  @UnityCallable
  @JvmStatic
  @JvmOverloads
  fun Facebook_Login(loginBehavior: String? = null) {
    // Matching is exact and case-sensitive. "WEB_ONLY" selects WEB_ONLY, while null or "web_only"
    // falls back to NATIVE_WITH_FALLBACK.
    val behavior: LoginBehavior = LoginBehavior.values().firstOrNull { it.name == loginBehavior }
      ?: LoginBehavior.NATIVE_WITH_FALLBACK

    // Failures arrive as a LoginResult2 value, so LoginResultMapper reports them as messages as
    // well.
    manager.logIn(behavior)
      .observeOn(UnitySchedulers.single())
      .subscribeBy(onSuccess = LoginResultMapper)
  }

  @UnityCallable
  @JvmStatic
  fun Facebook_Logout() {
    // Logging out sends no message back to Unity.
    manager.logOut()
  }

  @UnityCallable
  @JvmStatic
  fun Facebook_RefreshToken() {
    manager.refreshAccessToken()
      .observeOn(UnitySchedulers.single())
      .subscribeBy(onSuccess = RefreshTokenResultMapper)
  }

  @UnityCallable
  @JvmStatic
  fun Facebook_UserData() {
    // Unlike login and refresh, the profile fetch is also subscribed on the Unity single
    // scheduler.
    manager.fetchProfile()
      .subscribeOn(UnitySchedulers.single())
      .observeOn(UnitySchedulers.single())
      .subscribeBy(onSuccess = UserDataResultMapper)
  }

  /**
   * Each of the three result variants maps to its own message name. Only Success carries profile
   * fields.
   */
  private object LoginResultMapper : (LoginResult2) -> Unit {
    override fun invoke(result: LoginResult2) {
      when (result) {
        is LoginResult2.Success -> {
          UnityMessage("Facebook_LoginFinished")
            .put("id", result.profile.id)
            .put("name", result.profile.name)
            .put("url", result.profile.url)
            .put("email", result.profile.email)
            .send()
        }
        is LoginResult2.Failure -> {
          UnityMessage("Facebook_LoginFailed")
            .put("error", result.exception?.message)
            .send()
        }
        is LoginResult2.Cancelled -> {
          UnityMessage("Facebook_LoginCancelled").send()
        }
      }
    }
  }

  /**
   * A successful refresh sends only the message name, with no token data.
   */
  private object RefreshTokenResultMapper : (TokenRefreshResult) -> Unit {
    override fun invoke(result: TokenRefreshResult) {
      when (result) {
        is TokenRefreshResult.Success -> {
          UnityMessage("Facebook_RefreshTokenFinished").send()
        }
        is TokenRefreshResult.Failure -> {
          UnityMessage("Facebook_RefreshTokenFailed")
            .put("error", result.exception?.message)
            .send()
        }
      }
    }
  }

  /**
   * The payload matches LoginResultMapper's, but the message names differ so Unity can tell a
   * profile fetch from a login.
   */
  private object UserDataResultMapper : (UserDataResult) -> Unit {
    override fun invoke(result: UserDataResult) {
      when (result) {
        is UserDataResult.Success -> {
          UnityMessage("Facebook_UserDataFinished")
            .put("id", result.profile.id)
            .put("name", result.profile.name)
            .put("url", result.profile.url)
            .put("email", result.profile.email)
            .send()
        }
        is UserDataResult.Failure -> {
          UnityMessage("Facebook_UserDataFailed")
            .put("error", result.exception?.message)
            .send()
        }
      }
    }
  }

  private object ManagerFactory : () -> FacebookAuthProvider {
    /**
     * This runs on the first read of manager, after the provider that FacebookLoginInit creates.
     */
    override fun invoke(): FacebookAuthProvider = FacebookAuthProvider.provider.requireValue
  }
}
