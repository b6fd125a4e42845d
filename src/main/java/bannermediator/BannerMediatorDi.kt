package bannermediator

/** The mediator's dependencies, under the name that AdsSetup makes them by. */
internal typealias BannerMediatorDi = alsalor.MaxWrapperProvider
