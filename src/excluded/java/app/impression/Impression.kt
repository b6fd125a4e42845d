package app.impression

import analytics.AnalyticsParamsProvider
import com.lorrafen.ads.AdNetwork

/**
 * Contains basic information about ad impression.
 */
interface Impression : AnalyticsParamsProvider {

    /**
     * Returns impression id object.
     */
    val id: ImpressionId

    /**
     * Ad networks.
     */
    val network: AdNetwork

    /**
     * Network-specific placement.
     */
    val networkPlacement: String?

    /**
     * Creative identifier.
     */
    val creativeId: String?

    /**
     * Return ad revenue.
     */
    val revenue: Double

    /**
     * Loading time, in millis.
     */
    val loadTimeMillis: Long

    /**
     * Loading timeout, in millis.
     */
    val timeoutMillis: Long

    /**
     * Displayed format (banner/interstitial/rewarded)
     */
    val adTypeName: String

    /**
     * Is full screen ad or not.
     */
    fun isFullScreen(): Boolean
}
