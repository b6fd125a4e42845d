/*
 * Tests the Facebook login plugin the game calls, using a Host activity in place of the game's
 * activity. Before each test the activity provider is made and tied to this test's application,
 * and the SDK's init provider is created. The host is then built and made Unity's current
 * activity, and the plugin is initialised. Tear-down clears the current activity and the access
 * token, so no login carries into the next test. The tests cover a login the user backs out of,
 * calls made without a valid token, and how a Graph profile answer becomes a ProfileResult.
 */
package com.lorrafen.facebook.login.unity

import android.Manifest
import android.os.Looper
import app.callbacks.DelegatingCallback
import app.login.facebook.FacebookActivity
import app.social.facebook.ProfileResult
import com.facebook.AccessToken
import com.facebook.FacebookActivity as LoginScreen
import com.facebook.internal.FacebookInitProvider
import com.lorrafen.spider.solitaire.UnityMessages
import com.unity3d.player.UnityPlayer
import io.reactivex.subjects.SingleSubject
import lifecycle.ActivityProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FacebookLoginPluginTest {

    /** The game's activity, which hands login results on to the login provider (as UnityPlayerActivity does). */
    class Host : FacebookActivity()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var messages: UnityMessages
    private lateinit var host: Host

    @Before
    fun setUp() {
        ActivityProvider.factory.getOrCreate(app)
        // The app's activities reach the one activity provider (made at start-up, maybe for an earlier test's app).
        if (ActivityProvider.instance().application !== app) app.registerActivityLifecycleCallbacks(ActivityProvider.instance().activityTracker)
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // Creates the SDK's init provider by hand, so the SDK is set up before the plugin's init
        // runs.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        messages = UnityMessages()
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Set before the plugin is initialised, and cleared in tearDown so that no later test sees
        // this host.
        UnityPlayer.currentActivity = host
        FacebookLoginPlugin.FacebookLoginInit("{}")
    }

    @After
    fun tearDown() {
        UnityPlayer.currentActivity = null
        // Clears the expired token set in callsWithoutAValidTokenAnswerThatTheUserMustLogIn, so
        // the next test starts logged out.
        AccessToken.setCurrentAccessToken(null)
    }

    @Test
    fun loginThatTheUserLeavesOnFacebooksPageIsCancelled() {
        FacebookLoginPlugin.Facebook_Login()

        // Facebook's login screen opens for a result and shows Facebook's login page; the user goes back.
        val login = shadowOf(host).nextStartedActivityForResult
        // Robolectric does not start the requested activity itself. The test builds it from the
        // captured intent and names the host as its caller before setup, so that its result can be
        // handed back.
        val screen = Robolectric.buildActivity(LoginScreen::class.java, login.intent)
        shadowOf(screen.get()).setCallingActivity(host.componentName)
        shadowOf(screen.get()).setCallingPackage(host.packageName)
        screen.setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Backing out of the dialog that holds Facebook's page stands in for the user leaving it.
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
        // Delivers the login screen's result code and intent to the host by hand; the host passes
        // them on to the login provider.
        shadowOf(host).receiveResult(login.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)

        messages.await("Facebook_LoginCancelled")
    }

    @Test
    fun callsWithoutAValidTokenAnswerThatTheUserMustLogIn() {
        assertFalse(FacebookLoginPlugin.Facebook_IsLoggedIn())
        FacebookLoginPlugin.Facebook_UserData()
        assertEquals("User not logged in", messages.await("Facebook_UserDataFailed").getString("error"))
        FacebookLoginPlugin.Facebook_RefreshToken()
        assertEquals("User not logged in", messages.await("Facebook_RefreshTokenFailed").getString("error"))

        AccessToken.setCurrentAccessToken(
            AccessToken("token", app.getString(com.lorrafen.spider.solitaire.R.string.facebook_app_id), "user", null, null, null, null, Date(0), null, null)
        )
        // The token's expiration time is Date(0), the epoch, so it still does not count as logged
        // in, and user data fails with the expiry message instead.
        assertFalse(FacebookLoginPlugin.Facebook_IsLoggedIn())
        FacebookLoginPlugin.Facebook_UserData()
        messages.await("Facebook_UserDataFailed") { it.getString("error") == "Access token is expired, need relogin" }
    }

    @Test
    fun profileAnswerNeedsIdNameAndPictureButNoEmail() {
        val subject = SingleSubject.create<ProfileResult>()
        // The Graph response is fed straight into the callback with a null second argument, and
        // the callback pushes its result into the subject.
        DelegatingCallback(subject, 0).onCompleted(
            JSONObject("""{"id": "7", "name": "Ann", "picture": {"data": {"url": "https://pic.example/7"}}}"""), null
        )
        val profile = (subject.value as ProfileResult.Success).profile
        // A missing email becomes an empty string rather than failing the profile.
        assertEquals(listOf("7", "Ann", "https://pic.example/7", ""), listOf(profile.id, profile.name, profile.url, profile.email))

        val noPicture = SingleSubject.create<ProfileResult>()
        // Without the picture object, the same response gives a Failure.
        DelegatingCallback(noPicture, 0).onCompleted(JSONObject("""{"id": "7", "name": "Ann"}"""), null)
        assertTrue(noPicture.value is ProfileResult.Failure)
    }
}
