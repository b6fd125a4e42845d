package lanvitec.handler

import app.promo2.LanviTecStorage
import meltezo.CampaignSource
import meltezo.LanviTecConfig
import privatra.LanviTecListener
import rules.FrequencyRulesFactory

/**
 * The cache-error rules: each failed caching of a campaign counts against it; at the config's analytics threshold the
 * error is reported, and from its skip threshold on (when above 0) the campaign is held back. A cached campaign starts
 * again from 0.
 */
internal class CampaignHandler(
    private val storage: LanviTecStorage,
    private val listener: LanviTecListener
) : FrequencyRulesFactory {

    private var analyticsThreshold = 5
    private var skipThreshold = 0

    override fun isLimited(campaign: CampaignSource): Boolean =
        skipThreshold > 0 && storage.getErrorCount(campaign.id) >= skipThreshold

    override fun updateConfig(config: LanviTecConfig) {
        analyticsThreshold = config.cacheErrorAnalyticsThreshold
        skipThreshold = config.cacheErrorSkipThreshold
    }

    fun onCacheError(campaign: CampaignSource, error: Throwable) {
        storage.incrementErrorCount(campaign.id)
        if (storage.getErrorCount(campaign.id) == analyticsThreshold) {
            listener.onError(campaign, error)
        }
    }

    fun onCached(campaign: CampaignSource) {
        storage.resetErrorCount(campaign.id)
    }
}
