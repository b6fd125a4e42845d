/*
 * Pairs a mediated network with its MAX ad format, deriving the app's AdType from the format once
 * at construction and holding a mutable timestamp, a clock and the default event sink.
 */
package adnetwork.maxevents

import adnetwork.analytics.DefaultEventSender
import adnetwork.analytics.EventSink
import adnetwork.format.convert
import adnetwork.time.Clock
import app.ads.manager.AdType
import com.applovin.mediation.MaxAdFormat
import com.lorrafen.ads.AdNetwork

/**
 * Holder for format and network
 */
internal class MaxAdUnit(
    val network: AdNetwork,
    val maxFormat: MaxAdFormat
) {
    var timestamp: Long = 0
    internal val format: AdType = maxFormat.convert()

    val clock: Clock = androidx.activity.r_2()
    val analytics: EventSink = DefaultEventSender
}
