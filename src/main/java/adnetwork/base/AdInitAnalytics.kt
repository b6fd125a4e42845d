/*
 * Builds and sends the ad network init event with network name, start time, duration, init type
 * and outcome, but only for Unity and AppLovin; other networks return early.
 */
package adnetwork.base

import tracking.AnalyticsTracker
import com.lorrafen.ads.AdNetwork
import com.lorrafen.analytics.event.Event

internal class AdInitAnalytics(private val analytics: AnalyticsTracker) {

    private val supportedNetworks = setOf(
        AdNetwork.UNITY,
        AdNetwork.APPLOVIN
    )

    fun sendInitEvent(
        adNetwork: AdNetwork,
        start: Long,
        delta: Long,
        success: Boolean,
        @AdNetworkRegistry.InitType initType: Int,
        issue: String? = null
    ) {
        if (!supportedNetworks.contains(adNetwork)) {
            return
        }

        val event = Event.Builder(INIT_EVENT).apply {
            putString(adNetwork.value, NETWORK_KEY)
            bundle.putLong(START_KEY, start)
            bundle.putLong(DELTA_KEY, delta)
            // The type is shifted down by one, so EB_INIT (2) is stored as 1.
            putInt(initType - 1, INIT_TYPE_KEY)
            putInt(if (success) 1 else 0, INIT_SUCCESS_KEY)
            // The issue key is written only on failure; on success the issue argument is ignored.
            if (!success) {
                putString(issue, ISSUE_KEY)
            }
        }.build()
        event.send(analytics)
    }

    private companion object {
        const val INIT_EVENT = "ad_adnetwork_init"

        const val NETWORK_KEY = "networkName"
        const val START_KEY = "start"
        const val DELTA_KEY = "delta"
        const val INIT_TYPE_KEY = "type"
        const val INIT_SUCCESS_KEY = "success"
        const val ISSUE_KEY = "issue"
    }
}
