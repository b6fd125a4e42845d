package bannerdi

/** The banner providers' common components and size, under the name that AdsSetup makes them by. */
internal typealias BannerProviderDi = di.CompositeComponents
