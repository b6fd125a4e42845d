/*
 * Holds the impression count setting and prints it under a fixed label.
 */
package impressions

data class ImpressionCountConfig(override val impressionCount: Int) : AnalyticsConfig {

    override fun toString(): String = "AnalyticsConfigImpl(adsValueNImpressionCount=$impressionCount)"
}
