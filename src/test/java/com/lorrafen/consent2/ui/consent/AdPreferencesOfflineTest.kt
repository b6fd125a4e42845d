/*
 * Checks that when the server cannot be reached, the ad preferences screen cannot get the vendor
 * list. It then shows a "No connection" dialog, and that dialog's positive button closes the
 * screen.
 */
package com.lorrafen.consent2.ui.consent

import com.lorrafen.spider.solitaire.ActivityStack
import com.lorrafen.spider.solitaire.CoreHost
import consent.ui.consent.ConsentOpenMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AdPreferencesOfflineTest {

    @Test
    fun withoutTheVendorListTheNoConnectionDialogClosesTheScreen() {
        // The property is set before CoreHost.start so the server is down from the start. It is a
        // JVM-wide system property.
        System.setProperty("stubserver.down", "true")
        CoreHost.start(RuntimeEnvironment.getApplication())
        Screens.open(ConsentOpenMode.AD_PREFS)

        // The dialog appears only after the failed fetch, so the test waits on Robolectric's
        // latest dialog instead of checking at once.
        Screens.await { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("No connection", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(5) { ActivityStack.step() }
        Screens.awaitClosed()
    }
}
