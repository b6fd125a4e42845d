package bannersize

/** The banner's height, under the name that AdsSetup makes it by. */
internal typealias BannerSizeProvider = ads.banner2.DefaultBannerHeightProvider
