/*
 * Read-only counts of banner and interstitial impressions and clicks.
 */
package app.settings

interface AdCounters {
    val bannerImpressions: Int
    val bannerClicks: Int
    val interstitialImpressions: Int
    val interstitialClicks: Int
}
