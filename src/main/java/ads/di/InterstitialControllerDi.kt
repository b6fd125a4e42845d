package ads.di

/** The interstitial controller's dependencies, under the name that the controller takes them by. */
internal typealias InterstitialControllerDi = interstitialdi.InterstitialControllerDi
