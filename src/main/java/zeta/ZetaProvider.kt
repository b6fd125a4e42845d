package zeta

/** Pubnative in the post-bid auction (its network adapter), under the name that AdsSetup makes it by. */
internal typealias ZetaProvider = app.pubnative.PubnativeNetwork
