package bannerlog

/** The banner's common components (events, clock, consent params, mediator param), under the name that AdsSetup makes them by. */
internal typealias BannerLogger = app.ads.components.AdsComponentsImpl

/** The banner module's logger, under the name that the banners log by. */
internal typealias BannerLog = banner3.BannerModule
