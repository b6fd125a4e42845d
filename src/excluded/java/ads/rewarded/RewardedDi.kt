/*
 * A post-bid provider over an AdManagerAdNetwork whose config always comes from the
 * RewardedConfigProvider singleton.
 */
package ads.rewarded

import adnetwork.admanager.AdManagerAdNetwork
import ads.postbid.config.PostBidConfig
import ads.postbid.provider.BasePostBidProvider

class RewardedDi(service: AdManagerAdNetwork) : BasePostBidProvider(service) {

    override fun getConfig(): PostBidConfig =
        RewardedConfigProvider.getInstance().getConfig()
}
