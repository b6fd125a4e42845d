package mediator

/** The mediator network (AppLovin MAX), under the name that AdsSetup makes it by. */
internal typealias MediatorProvider = ads.applovin.AppLovinAdapter
