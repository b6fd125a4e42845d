package delta

/** IronSource in the post-bid auction (its network adapter), under the name that AdsSetup makes it by. */
internal typealias DeltaProvider = ads.ironsource.IronSourceControllerImpl
