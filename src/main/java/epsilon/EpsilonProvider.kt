package epsilon

/** InMobi in the post-bid auction (its network adapter), under the name that AdsSetup makes it by. */
internal typealias EpsilonProvider = app.inmobi.InMobiAdapter
