package mediation

/** What the ad networks start with, under the name that AdsSetup makes it by. */
internal typealias AdNetworkContext = adconfig.SdkDependencies
