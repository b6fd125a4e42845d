/*
 * Walks the consent flow's ad preferences screen with an "EU" start. It turns a stack on, leaves
 * with unsaved changes and saves from the dialog, then reopens the screen and accepts everything.
 * Each outcome is checked in the GDPR consent state and in the IAB TCF purpose string stored in
 * default shared preferences.
 */
package com.lorrafen.consent2.ui.consent

import android.preference.PreferenceManager
import android.widget.CompoundButton
import app.consent2.ConsentHost
import consent.ui.consent.ConsentOpenMode
import consent3.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import android.app.AlertDialog as FrameworkDialog

@RunWith(RobolectricTestRunner::class)
class AdPreferencesTest {

    @Test
    fun choicesAreSavedFromTheNotSavedDialogAndAcceptAllGrantsEverything() {
        val app = RuntimeEnvironment.getApplication()
        // Started with "EU"; of the two values that start returns, only the second, the consent
        // object, is used below.
        val (_, consent) = ConsentHost.start(app, "EU")
        Screens.open(ConsentOpenMode.AD_PREFS)

        // The purposes, stacks, special purposes and features of the vendor list, all off at first.
        Screens.await("title", "Personalised advertising and its measurement")
        Screens.await("title", "Use limited data to select content")
        Screens.await("title", "Link different devices")
        // The stack's switch turns its purposes (3, 4, 7) on; back with changes asks to save them.
        Screens.tap("mainSwitch")
        assertTrue((Screens.view("mainSwitch") as CompoundButton).isChecked)
        Screens.back()
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Changes not saved", dialogTitle(dialog).toString())
        dialog.getButton(FrameworkDialog.BUTTON_POSITIVE).performClick()
        Screens.awaitClosed()
        // With some purposes on and others off, the state is PARTIAL.
        assertEquals(ConsentStatus.PARTIAL, consent.gdprConsent.state)
        val iab = PreferenceManager.getDefaultSharedPreferences(app)
        // IABTCF_PurposeConsents holds one character per purpose, "1" for consent, so its 11
        // characters cover purposes 1 to 11.
        assertEquals("00110010000", iab.getString("IABTCF_PurposeConsents", ""))

        // "Accept all" grants every purpose.
        Screens.open(ConsentOpenMode.AD_PREFS)
        Screens.await("title", "Personalised advertising and its measurement")
        Screens.tap("acceptAllAndExit")
        Screens.awaitClosed()
        assertEquals(ConsentStatus.ACCEPTED, consent.gdprConsent.state)
        assertEquals("11111111111", iab.getString("IABTCF_PurposeConsents", ""))
    }

    private fun dialogTitle(dialog: androidx.appcompat.app.AlertDialog) =
        dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text
}
