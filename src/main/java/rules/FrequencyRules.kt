package rules

import meltezo.CampaignSource
import meltezo.LanviTecConfig

/** Which campaign sources are held back for now, under the rules of the current config. */
interface FrequencyRules {
    fun isLimited(campaign: CampaignSource): Boolean
    fun updateConfig(config: LanviTecConfig)
}

/** The rules as the selectors and the cache are handed them. */
interface FrequencyRulesFactory : FrequencyRules
