/*
 * Passes rewarded-ad settings to RuleSet's unary plus inside a RuleSet scope: the rewarded and
 * mediator enabled flags, the mediator's ad network value, the post-bid enabled flag, and a
 * description of the rewarded section of each of six network configs.
 */
package rewarded.config

import remoteconfig.ConfigChecker
import remoteconfig.RemoteConfig
import rules.RuleSet

internal class RewardedConfigChecker : ConfigChecker() {
    override fun check(config: RemoteConfig) {
        with(RuleSet) {
            +config.rewardedConfig.isEnabled()
            +config.rewardedConfig.mediatorConfig.isEnabled()
            +config.rewardedConfig.mediatorConfig.adNetwork.value

            +config.rewardedConfig.dalvaVelConfig.isEnabled()

            +ConfigChecker.describe(config.firstNetworkConfig.rewarded)
            +ConfigChecker.describe(config.secondNetworkConfig.rewarded)
            +ConfigChecker.describe(config.thirdNetworkConfig.rewarded)
            +ConfigChecker.describe(config.fourthNetworkConfig.rewarded)
            +ConfigChecker.describe(config.fifthNetworkConfig.rewarded)
            +ConfigChecker.describe(config.sixthNetworkConfig.rewarded)
        }
    }
}
