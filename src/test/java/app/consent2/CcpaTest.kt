package app.consent2

import android.preference.PreferenceManager
import ccpa.CcpaStatus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CcpaTest {

    @Test
    fun inCaliforniaTheAdsAreAllowedUntilTheUserOptsOutAndTheUsPrivacyStringFollows() {
        val app = RuntimeEnvironment.getApplication()
        val (server, consent) = ConsentHost.start(app, "US_CA")
        val iab = PreferenceManager.getDefaultSharedPreferences(app)

        assertEquals(ConsentNextStep.FINISH, consent.stepSubject.value)
        ConsentHost.await { consent.ccpaConsent.state == CcpaStatus.ACCEPTED && iab.getString("IABUSPrivacy_String", "") == "1YNN" }
        assertTrue(consent.ccpaConsent.isGiven)
        assertTrue(consent.consentState.blockingFirst().isNetworkConsented("meta"))

        consent.ccpaConsent.setState(CcpaStatus.REJECTED)
        ConsentHost.await { iab.getString("IABUSPrivacy_String", "") == "1YYN" }
        val sync = JSONObject(server.received("/api/v1/applies").last { it.method == "POST" }.bodyText())
        assertEquals(1, sync.getJSONObject("consent_ads_data").getJSONObject("ccpa_data").getInt("is_do_not_sell_my_data_enabled"))
        assertEquals(2, sync.getJSONObject("consent_ads_data").getInt("region"))
        ConsentHost.await { !consent.consentState.blockingFirst().isNetworkConsented("meta") }
        assertFalse(consent.consentState.blockingFirst().isNetworkConsented("amazonhb"))
    }
}
