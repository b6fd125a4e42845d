package alphabannerextra

import alpha.AlphaProvider

/**
 * AdMob's native banner bidder in the post-bid auction, on the network's provider. The post-bid auction is issue 10
 * (see the README): AdsSetup makes the bidder, which takes part once the auction is built.
 */
internal class AlphaExtraBannerAdapter(val provider: AlphaProvider)
