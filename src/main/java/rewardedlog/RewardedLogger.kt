package rewardedlog

/** The rewarded format\'s common components, under the name that AdsSetup makes them by. */
internal typealias RewardedLogger = app.di.AdsComponentImpl
