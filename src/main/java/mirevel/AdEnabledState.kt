package mirevel

/** A format's on/off (config and game), under the name that AdsSetup makes it by. */
internal typealias AdEnabledState = app.mirevel.FeatureToggleImpl

/** A format's waits between retries, under the name that AdsSetup makes them by. */
internal typealias RetryTimeoutProvider = app.mirevel.RetryStrategyImpl
