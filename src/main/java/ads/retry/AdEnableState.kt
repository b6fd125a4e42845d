package ads.retry

/** A format's on/off (config and game), under the name that the interstitial controller reads. */
internal typealias AdEnableState = app.mirevel.FeatureToggleImpl
