/*
 * Checks the identifiers the plugin gives the game once the core host has started. The app id is
 * fixed, and the installation id parses as a UUID and stays the same on a second call. The
 * advertising id is unknown, and the EUID is empty until the game sets one.
 */
package com.lorrafen.identification.unity

import com.lorrafen.spider.solitaire.CoreHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class IdentificationPluginTest {

    @Test
    fun idsComeFromTheManifestTheFirstStartPlayServicesAndTheGame() {
        val app = RuntimeEnvironment.getApplication()
        CoreHost.start(app)

        assertEquals("spidersolitaire", IdentificationPlugin.GetEasyAppId())
        val installationId = IdentificationPlugin.GetInstallationId()
        // Throws, and so fails the test, if the id is not a UUID.
        UUID.fromString(installationId)
        assertEquals(installationId, IdentificationPlugin.GetInstallationId())
        // No Google Play services under Robolectric: the advertising id can't be read.
        assertEquals("unknown", IdentificationPlugin.GetAdvertisingId())

        assertEquals("", IdentificationPlugin.GetEuid())
        IdentificationPlugin.SetEuid("euid-1")
        assertEquals("euid-1", IdentificationPlugin.GetEuid())
    }
}
