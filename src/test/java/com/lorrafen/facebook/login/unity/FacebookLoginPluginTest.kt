package com.lorrafen.facebook.login.unity

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.login.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.lorrafen.modules.unity.UnityPlugin
import com.lorrafen.unity.JavaMessageHandler
import com.unity3d.player.UnityPlayer
import lifecycle.ActivityProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FacebookLoginPluginTest {

    /** The game's activity, which hands login results on to the login provider. */
    class Host : FacebookActivity()

    private val received = mutableListOf<Pair<String, String>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ActivityProvider.factory.getOrCreate(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        UnityPlugin.UnityInit("{}", JavaMessageHandler { name, params -> received += name to params })
    }

    @After
    fun tearDown() {
        UnityPlayer.currentActivity = null
    }

    private fun awaitMessage(): Pair<String, String> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (received.isNotEmpty()) return received.removeAt(0)
            Thread.sleep(10)
        }
        throw AssertionError("no message")
    }

    @Test
    fun loginCancelledByTheUser() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        UnityPlayer.currentActivity = host
        FacebookLoginPlugin.FacebookLoginInit("{}")

        FacebookLoginPlugin.Facebook_Login()
        val login = shadowOf(host).nextStartedActivityForResult
        println(login.intent)
        val fb = Robolectric.buildActivity(com.facebook.FacebookActivity::class.java, login.intent)
        shadowOf(fb.get()).setCallingActivity(host.componentName)
        shadowOf(fb.get()).setCallingPackage(host.packageName)
        fb.setup()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        println("finishing " + fb.get().isFinishing + " started " + shadowOf(fb.get()).nextStartedActivity)
        android.app.Dialog::class.java
        println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog())
        fun tree(v: android.view.View, i: String) { println(i + v.javaClass.simpleName + ((v as? android.widget.TextView)?.text ?: "")); if (v is android.view.ViewGroup) for (k in 0 until v.childCount) tree(v.getChildAt(k), i + "  ") }
        tree(fb.get().window.decorView, "")
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { tree(it.window!!.decorView, "D ") }
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.onBackPressed()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        println("finishing " + fb.get().isFinishing + " result " + shadowOf(fb.get()).resultCode + " " + shadowOf(fb.get()).resultIntent?.extras?.keySet())
        shadowOf(host).receiveResult(login.intent, shadowOf(fb.get()).resultCode, shadowOf(fb.get()).resultIntent)

        println(awaitMessage())
    }

    @Test
    fun noToken() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        UnityPlayer.currentActivity = host
        FacebookLoginPlugin.FacebookLoginInit("{}")
        assertFalse(FacebookLoginPlugin.Facebook_IsLoggedIn())
        FacebookLoginPlugin.Facebook_UserData()
        println(awaitMessage())
        FacebookLoginPlugin.Facebook_RefreshToken()
        println(awaitMessage())
    }
}
