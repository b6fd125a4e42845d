package provider

import io.reactivex.functions.Action
import lanvitec.log.LanviTecLog
import meltezo.LanviTecConfig

/** Logs how a new cross-promo config differs from the one before: campaigns added and removed. */
internal class CampaignDistanceTask(
    private val owner: LanviTecController,
    private val old: LanviTecConfig,
    private val new: LanviTecConfig
) : Action {
    override fun run() {
        val ids = { config: LanviTecConfig -> (config.mainConfig.campaigns + config.rewardedConfig.campaigns).map { it.id }.toSet() }
        LanviTecLog.log("config changed: added ${ids(new) - ids(old)}, removed ${ids(old) - ids(new)}")
    }
}

/** Applies a new cross-promo config: the selectors take it and the campaigns to show next are cached. */
internal class CampaignMatchTask(private val owner: LanviTecController, private val new: LanviTecConfig) : Action {
    override fun run() = owner.applyConfig()
}
