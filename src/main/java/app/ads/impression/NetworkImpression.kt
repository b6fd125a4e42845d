/*
 * Holds one ad impression's data and writes it into an analytics event: the id object's fields
 * first, then network name, version, placement, revenue and creative id.
 */
package app.ads.impression

import androidx.annotation.CallSuper
import app.ads.AdFormat2
import app.event.Event2.EventBuilder
import com.lorrafen.ads.AdNetwork

open class NetworkImpression(
    override val adType: AdFormat2,
    override val id: ImpressionId,
    override val revenue: Double,
    override val loadTime: Long,
    override val duration: Long,
    override val network: AdNetwork,
    override val networkPlacement: String? = null,
    override val creativeId: String? = null
) : AdImpression {

    /** When the ad was asked for: its load time. */
    open val requestTime: Long
        get() = loadTime

    /**
     * Subclasses that override this must call it, so the base fields still reach the event.
     */
    @CallSuper
    override fun onResult(builder: EventBuilder) {
        id.onResult(builder)
        builder
            .addValue(network.value, "networkName")
            .addValue(network.version, "networkVersion")
            .addValue(networkPlacement ?: "unknown", "networkPlacement")
            .bundle
            .putDouble("revenue", revenue)
        // Called on builder again because the chain above switches to the bundle for putDouble; a
        // missing creative becomes "unknown".
        builder.addValue(creativeId ?: "unknown", "creativeId")
    }
}
