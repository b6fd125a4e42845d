package bannertracking

/** The banner's analytics events ("ad_banner_*"), under the name that AdsSetup makes them by. */
internal typealias BannerImpressionTracker = ad.banner.BannerAnalytics
