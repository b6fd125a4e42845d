package ads.providers

/** A network as its post-bid bidders read it, under the name that the interstitial bidders' base reads. */
typealias AdProviderBase = ads.provider.AdProviderBase
