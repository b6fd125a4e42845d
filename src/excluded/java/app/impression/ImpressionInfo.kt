/*
 * Holds one impression's data and writes it into analytics events. The impression id's own params
 * go in first, followed by network name, version, placement, revenue and creative id under fixed
 * keys. Subclasses that extend fillParams must call the super method.
 */
package app.impression

import androidx.annotation.CallSuper
import app.ads.manager.AdType
import com.lorrafen.ads.AdNetwork
import com.lorrafen.analytics.event.AnalyticsEvent

/**
 * Contains basic info about ad impression.
 */
open class ImpressionInfo(
    adType: AdType,
    private val impressionId: ImpressionId,
    override val revenue: Double,
    override val loadTimeMillis: Long,
    override val timeoutMillis: Long,
    override val network: AdNetwork,
    override val networkPlacement: String? = null,
    override val creativeId: String? = null,
) : Impression {

    override val id: ImpressionId
        get() = impressionId

    /**
     * Computed once at construction: every ad type except BANNER counts as full screen.
     */
    private val fullScreen: Boolean =
        adType != AdType.BANNER

    override fun isFullScreen(): Boolean =
        fullScreen

    override val adTypeName: String =
        adType.label

    @CallSuper
    override fun fillParams(eventBuilder: AnalyticsEvent.Builder) {
        impressionId.fillParams(eventBuilder)

        eventBuilder.putString(
            network.value,
            NETWORK_NAME,
        )
        eventBuilder.putString(
            network.version,
            NETWORK_VERSION,
        )
        // A missing placement or creative id is written as "unknown" rather than left out.
        eventBuilder.putString(
            networkPlacement ?: "unknown",
            NETWORK_PLACEMENT,
        )
        // Revenue goes into the builder's bundle directly as a double, not as a string.
        eventBuilder.bundle.putDouble(
            REVENUE,
            revenue,
        )

        eventBuilder.putString(
            value = creativeId ?: "unknown",
            key = CREATIVE_ID,
        )
    }

    private companion object {
        private const val NETWORK_NAME = "networkName"
        private const val NETWORK_VERSION = "networkVersion"
        private const val NETWORK_PLACEMENT = "networkPlacement"
        private const val REVENUE = "revenue"
        private const val CREATIVE_ID = "creativeId"
    }
}
