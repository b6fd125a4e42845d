package bannerlogging

/** The banner module's logger, under the name that AdsSetup hands it by. */
internal typealias BannerLog = banner3.BannerModule
