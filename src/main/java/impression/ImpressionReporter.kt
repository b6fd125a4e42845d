package impression

import ads.applovin.AdImpressionEvent

/**
 * Base interface to being able to report the impression of different ad formats.
 */
public interface ImpressionReporter {

    /**
     * Report impression for interstitial ad unit.
     */
    public fun onInterstitialImpression(impression: AdImpressionEvent)

    /**
     * Report impression for banner ad unit.
     */
    public fun onBannerImpression(impression: AdImpressionEvent)

    /**
     * Report impression for rewarded ad unit.
     */
    public fun onRewardedImpression(impression: AdImpressionEvent)
}
