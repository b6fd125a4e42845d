package com.lorrafen.consent2.ui.consent

import android.preference.PreferenceManager
import app.consent2.ConsentHost
import consent.ui.consent.ConsentOpenMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PartnersTest {

    @Test
    fun aVendorSwitchedOnInThePartnersIsStoredWithTheAdPreferences() {
        val app = RuntimeEnvironment.getApplication()
        ConsentHost.start(app, "EU")
        Screens.open(ConsentOpenMode.AD_PREFS)

        // The IAB vendors of the vendor list and the ad networks outside it.
        Screens.tap("partners")
        Screens.await("title", "Other partners")
        Screens.await("title", "AppLovin")
        Screens.tapInRow("Yahoo", "mainSwitch")
        Screens.back()
        Screens.tap("saveAndExit")
        Screens.awaitClosed()

        // Yahoo is vendor 25; vendor 990 (only special purposes) is always on.
        val vendors = PreferenceManager.getDefaultSharedPreferences(app).getString("IABTCF_VendorConsents", "")!!
        assertEquals(listOf(25, 990), vendors.indices.filter { vendors[it] == '1' }.map { it + 1 })
    }
}
