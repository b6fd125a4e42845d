/*
 * Checks that a shown rewarded ad produces analytics events through the pipeline, read back from
 * Robolectric's log for the FirebaseAnalytics tag. The stub server's region is set before the
 * hosts start. Then the ads SDK is set up and the rewarded format is enabled, cached, shown and
 * closed, and only after that are the logged events polled for.
 */
package com.lorrafen.ads.unity

import app.analytics7.AnalyticsPipelineTest
import com.lorrafen.spider.solitaire.AdsHost
import com.lorrafen.spider.solitaire.UnityMessages
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdAnalyticsTest {

    /**
     * Keeps only messages of events with exactly this name: the trailing space stops a name from
     * matching a longer one that starts with it.
     */
    private fun logged(name: String) =
        ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("logEvent $name ") }

    @Test
    fun aRewardedImpressionAndItsRevenueGoThroughTheAnalyticsPipeline() {
        // Outside the EU the ad events wait for no consent answer.
        System.setProperty("stubserver.region", "OTHER")
        AdsHost.start()
        AnalyticsPipelineTest.startPipeline(RuntimeEnvironment.getApplication())
        val messages = UnityMessages()
        AdsPlugin.AdsInit("{}")
        messages.await("EASdkInitialized")
        AdsPlugin.EnableRewarded()
        messages.await("EARewardedStateChanged") { it.getString("state") == "cached" }
        assertTrue(AdsPlugin.ShowRewarded("hint"))
        messages.await("EARewardedStateChanged") { it.getString("state") == "closed" }

        // The format's impression (the post-bid winner's, which replaced the mediator's) and the revenue event.
        AnalyticsPipelineTest.await { logged("ad_rewarded_impression").isNotEmpty() && logged("ad_impression").isNotEmpty() }
        // single() also checks that exactly one revenue event was logged.
        val revenue = logged("ad_impression").single()
        // The logged text is passed as the assertion message, so a failure shows the whole event.
        assertTrue(revenue, "ad_format=rewarded" in revenue && "currency=USD" in revenue && "value=1.5" in revenue)
        assertTrue(logged("ad_rewarded_impression").single().contains("networkName=ironsource_dalvavel"))
    }
}
