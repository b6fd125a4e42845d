package eta

/** Google Ad Manager in the post-bid auction (its network adapter), under the name that AdsSetup makes it by. */
internal typealias EtaProvider = app.init.GamAdapter
