package alpha

/** AdMob in the post-bid auction (its network adapter), under the name that AdsSetup makes it by. */
internal typealias AlphaProvider = app.admob.AdmobInitializer
