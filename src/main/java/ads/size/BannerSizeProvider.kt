package ads.size

/** The common components that the MAX banner loader hands to the banners' click trackers. */
internal typealias BannerSizeProvider = app.ads.components.AdsComponents
