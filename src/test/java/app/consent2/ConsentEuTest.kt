package app.consent2

import android.preference.PreferenceManager
import app.consent3.ConsentStatus as TermsStatus
import com.lorrafen.consent2.unity.ConsentPlugin
import com.lorrafen.spider.solitaire.UnityMessages
import consent3.ConsentStatus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConsentEuTest {

    @Test
    fun inTheEuTheTermsThenTheAdsConsentAreAskedAndTheTcfStateIsKeptAndSynced() {
        val app = RuntimeEnvironment.getApplication()
        val (server, consent) = ConsentHost.start(app, "EU")
        val messages = UnityMessages()
        ConsentPlugin.ConsentInit()
        ConsentPlugin.SubscribeOnConsentChanges()
        ConsentPlugin.SubscribeOnEPrivacyChange()

        assertEquals(ConsentNextStep.SHOW_TERMS_CONSENT, consent.stepSubject.value)
        assertTrue(ConsentPlugin.IsEuRegion())
        assertFalse(ConsentPlugin.HasConsent())
        // The vendor list is downloaded in the device's language and cached.
        ConsentHost.await { File(app.filesDir, "vendor_list.json").exists() && consent.gdprConsent.tcfData().version() == 48 }
        assertEquals("en-US", server.received("/api/v1/vendor_list").single().header("Accept-Language"))

        // The remote config's privacy text (version 2, popup) is pending once the next step is taken with it.
        ConsentHost.await { consent.ePrivacyManager.configProvider.currentConfig().version == 2 }
        consent.showNextConsentStep()
        messages.await("EPrivacyPendingChange") { it.getString("needToShow") == "POPUP" && it.getInt("frequency") == 3 }
        assertEquals(1, ConsentPlugin.IsEPrivacyNeedToShow())
        ConsentPlugin.EPrivacyImpression()
        ConsentPlugin.EPrivacyAccept()
        assertEquals(-1, ConsentPlugin.IsEPrivacyNeedToShow())
        assertEquals(2, consent.settings.shownVersion().get())

        // The terms page is accepted, then the ads page.
        consent.consentState().setState(TermsStatus.ACCEPTED)
        consent.proceed()
        ConsentHost.await { consent.stepSubject.value == ConsentNextStep.SHOW_ADS_CONSENT }
        consent.gdprConsent.updateConsentWithDefaults(ConsentStatus.ACCEPTED)
        consent.finish()
        messages.await("EConsent") { it.getBoolean("consent") }
        assertTrue(ConsentPlugin.HasConsent())

        // The TCF keys for the ad SDKs, and the TC string that the server makes of the synced consent.
        val iab = PreferenceManager.getDefaultSharedPreferences(app)
        ConsentHost.await { iab.getString("IABTCF_VendorConsents", "")!!.length == 990 && iab.getString("IABTCF_TCString", "")!!.isNotEmpty() }
        assertEquals(1, iab.getInt("IABTCF_gdprApplies", -1))
        assertEquals("11111111111", iab.getString("IABTCF_PurposeConsents", ""))
        assertEquals('1', iab.getString("IABTCF_VendorConsents", "")!![793 - 1])
        val sync = JSONObject(server.received("/api/v1/applies").last { it.method == "POST" }.bodyText())
        val gdpr = sync.getJSONObject("consent_ads_data").getJSONObject("gdpr_data")
        assertEquals(48, gdpr.getInt("vendor_list_version"))
        assertEquals(1, gdpr.getJSONObject("ads_partner_list_data").getInt("applovin"))
        assertEquals(1, sync.getJSONObject("consent_easy_data").getInt("state"))
        val info = consent.consentState.blockingFirst()
        assertTrue(info.isNetworkConsented("amazonhb") && info.isNetworkConsented("applovin"))

        // A newer vendor list on the server asks the ads consent again.
        consent.regionSource.serverGdprVendorListVersionPreference.set(49)
        assertEquals(ConsentNextStep.SHOW_ADS_CONSENT, consent.getNextStep())
    }
}
