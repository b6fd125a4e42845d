/*
 * Drives RateDialogPlugin through a full run. CoreHost.start brings up the server, and RateInit
 * fetches the dialog config. After that, each RateDialogShow call either refuses or starts
 * RateActivity, whose AlertDialog the test opens and clicks. UnityMessages collects the state
 * messages sent to Unity, and RateManager's storage counts the calls.
 */
package com.lorrafen.rate.unity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorrafen.rate.ui.RateActivity
import com.lorrafen.spider.solitaire.CoreHost
import com.lorrafen.spider.solitaire.UnityMessages
import core.RateManager
import lifecycle.ActivityProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateDialogPluginTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var messages: UnityMessages

    /**
     * The "state" field of each received message in order, for example shown, canceled, closed.
     */
    private fun states() = messages.received.map { it.second.getString("state") }

    /**
     * Each round idles the main looper, then sleeps 10 ms so that work on other threads can post
     * back; the default 20 rounds give about 200 ms.
     */
    private fun settle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** The activity that the last call started, made as Android would; it shows the rate dialog. */
    private fun openStarted(): Pair<RateActivity, AlertDialog> {
        // Robolectric only records the start, so the test builds the activity itself from the
        // recorded intent.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(RateActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RateActivity::class.java, intent).setup().get()
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun dialogFromTheServerConfigIsShownCanceledRatedAndThenRefused() {
        CoreHost.start(app)
        // The app's activities reach the one activity provider (made at start-up, maybe for an earlier test's app).
        if (ActivityProvider.instance().application !== app) app.registerActivityLifecycleCallbacks(ActivityProvider.instance().activityTracker)
        messages = UnityMessages()
        // An activity must show for the first session to start, and with it the config request.
        Robolectric.buildActivity(Activity::class.java).setup()
        RateDialogPlugin.RateInit()
        val rateManager = RateManager.get()
        // Waits up to 500 settle rounds, about 5 s, for the server config to enable the dialog;
        // once it is enabled, the remaining rounds do nothing.
        repeat(500) { if (!rateManager.dialogConfig.isEnabled) settle(1) }
        val storage = rateManager.rateStorage

        // The config's start (1), interval (2) and limit (2): shown at the 1st and 3rd call.
        assertTrue(RateDialogPlugin.RateDialogShow())
        val (_, first) = openStarted()
        assertEquals("Enjoying Spider Solitaire?", first.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertEquals(listOf("shown", "canceled", "closed"), states())

        assertFalse(RateDialogPlugin.RateDialogShow())
        // Both calls are counted, the refused second one included.
        assertEquals(2, storage.rateCount)

        assertTrue(RateDialogPlugin.RateDialogShow("""{"show_delay_ms": 300}"""))
        // With a 300 ms delay nothing starts at once; the 400 ms sleep then passes the delay
        // before the looper is settled.
        assertNull(shadowOf(app).nextStartedActivity)
        Thread.sleep(400)
        settle()
        val (activity, second) = openStarted()
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("shown", "canceled", "closed", "shown", "rated", "closed"), states())
        // The positive button sends the user to the store page of the app's own package and
        // finishes RateActivity.
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)

        // Rated: refused from now on, and such calls are not counted.
        assertFalse(RateDialogPlugin.RateDialogShow())
        // The count stays at 3 from the third call, because the call refused after rating was not
        // counted.
        assertEquals(3, storage.rateCount)
    }
}
