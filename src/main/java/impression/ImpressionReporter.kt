package impression

import ads.applovin.AdImpressionEvent

/** Reports the mediator's impressions of each format. */
internal interface ImpressionReporter {
    fun onInterstitialImpression(impression: AdImpressionEvent)
    fun onBannerImpression(impression: AdImpressionEvent)
    fun onRewardedImpression(impression: AdImpressionEvent)
}
