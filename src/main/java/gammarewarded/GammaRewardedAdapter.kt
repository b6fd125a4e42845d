package gammarewarded

import gamma.GammaProvider

/**
 * BidMachine's rewarded bidder in the post-bid auction, on the network's provider. The post-bid auction is issue 10
 * (see the README): AdsSetup makes the bidder, which takes part once the auction is built.
 */
internal class GammaRewardedAdapter(val provider: GammaProvider)
