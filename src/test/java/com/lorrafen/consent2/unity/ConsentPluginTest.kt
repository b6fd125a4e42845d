/*
 * Follows the consent plugin the game calls for a user outside the EU, where consent is complete
 * from the start and the game hears of it. It checks that an analytics event sent before consent
 * is held back until then, and that events sent with consent parameters carry the applies and
 * GDPR-state values. It also checks what the consent sync posts to the stub server and what lands
 * in the default preferences. Last, it checks the delete-user-data handshake with the game.
 */
package com.lorrafen.consent2.unity

import android.preference.PreferenceManager
import app.analytics7.AnalyticsPipelineTest
import app.consent2.ConsentHost
import app.consent2.ConsentNextStep
import com.lorrafen.analytics.event.Event
import com.lorrafen.spider.solitaire.UnityMessages
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import tracking.DefaultEventSender

@RunWith(RobolectricTestRunner::class)
class ConsentPluginTest {

    @Test
    fun outsideTheEuConsentIsCompleteAtStartAndTheGameHearsOfIt() {
        val app = RuntimeEnvironment.getApplication()
        val (server, consent) = ConsentHost.start(app, "OTHER") {
            AnalyticsPipelineTest.startPipeline(app)
            // An event that needs consent waits for it.
            Event.Builder("ad_impression").putString("banner", "format").build().send(DefaultEventSender)
            // Half a second for the event to pass through the pipeline; it must still be missing
            // from the FirebaseAnalytics log.
            Thread.sleep(500)
            assertFalse(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "ad_impression" in it.msg })
        }
        val messages = UnityMessages()

        assertEquals(ConsentNextStep.FINISH, consent.stepSubject.value)
        ConsentPlugin.ConsentInit()
        ConsentPlugin.SubscribeOnConsentChanges()
        messages.await("EConsent") { it.getBoolean("consent") }
        assertTrue(ConsentPlugin.HasConsent())
        assertFalse(ConsentPlugin.IsEuRegion())
        // The same held-back ad_impression now reaches the log, after consent.
        AnalyticsPipelineTest.await { ShadowLog.getLogsForTag("FirebaseAnalytics").any { "ad_impression" in it.msg } }

        ConsentPlugin.SendEventWithConsentParams("gdpr_terms_impression")
        AnalyticsPipelineTest.await { ShadowLog.getLogsForTag("FirebaseAnalytics").any { "gdpr_terms_impression" in it.msg && "applies=0" in it.msg && "consent_gdpr_state=unknown" in it.msg } }

        // The consent is synced: region, no GDPR or CCPA part; the server's US privacy string is kept.
        AnalyticsPipelineTest.await { server.received("/api/v1/applies").any { it.method == "POST" } }
        val sync = JSONObject(server.received("/api/v1/applies").first { it.method == "POST" }.bodyText())
        assertEquals(0, sync.getJSONObject("consent_ads_data").getInt("region"))
        assertTrue(sync.getJSONObject("consent_ads_data").isNull("gdpr_data"))
        val defaults = PreferenceManager.getDefaultSharedPreferences(app)
        // Polled, since the value only appears some time after the sync; it is the US privacy
        // string the stub server answered with.
        AnalyticsPipelineTest.await { defaults.getString("IABUSPrivacy_String", "") == "1---" }
        assertEquals(0, defaults.getInt("IABTCF_gdprApplies", -1))
        assertTrue(consent.consentState.blockingFirst().isNetworkConsented("meta"))

        // The game deletes the user's data when asked, and says when it is done.
        ConsentPlugin.SubscribeOnDeleteUserData()
        // The deletion waits on the game: it stays incomplete after the EDeleteUserData message
        // and completes only once DeleteUserDataFinished is called.
        val deletion = consent.deleteUserData().test()
        messages.await("EDeleteUserData")
        deletion.assertNotComplete()
        ConsentPlugin.DeleteUserDataFinished()
        deletion.await().assertComplete()
    }
}
