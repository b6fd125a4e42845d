package provider

import android.content.Context
import com.lorrafen.lanvitec.model.Campaign
import app.device.isPackageInstalled
import meltezo.CampaignSource
import meltezo.PlacementConfig
import app.promo2.LanviTecPreferences
import rules.FrequencyRules
import rules.FrequencyRulesFactory
import session.SessionInfo
import java.util.TreeMap

internal class RewardedSelector(
    context: Context,
    store: LanviTecPreferences,
    rulesFactory: FrequencyRulesFactory
) : LanviTecBase(context, store) {

    private val limits: FrequencyRules = rulesFactory

    /**
     * Find campaign with higher priority (number of views)
     * and less number of views among others.
     */
    fun findBestCampaign(): Campaign? {
        if (!config.isEnabled) {
            return null// Rewarded placement is DISABLED.
        }
        if (!config.hasCampaigns) {
            return null
        }

        val impressions = buildPriorityMap(config)
        // Priorities are -1 for never shown, 0 for visible, and 1 for shown or hidden. While any
        // -1 exists, only -1 campaigns qualify; otherwise 0 does. For example, {a:1, b:0, c:-1}
        // picks c.
        val invisibleMinNumber = if (-1 in impressions.values) -1 else 0

        return config.campaigns
                .firstOrNull { campaign ->
                    val impressionCount = impressions[campaign.id] ?: -1
                    impressionCount <= invisibleMinNumber
                }
    }

    fun findRewardedCampaign(sessionNumber: Int): CampaignSource? {
        val campaign = findBestCampaign()
        return when {
            // A best campaign that is not a source yields null; no other campaign is tried.
            campaign is CampaignSource -> campaign
            else -> null
        }
    }

    fun buildPriorityMap(config: PlacementConfig): TreeMap<String, Int> {
        // Works on a copy, so stored impressions change only when saveRewardedImpressions is
        // called.
        val impressions: TreeMap<String, Int> = TreeMap(store.getRewardedImpressions())

        // Initiate initial data. I.e. -1 impressions for newly added campaigns.
        config.campaigns
                .filterNot { impressions.containsKey(it.id) }
                .forEach { campaign -> impressions.put(campaign.id, -1) }

        // Ignore and remove all unknown campaigns. I.e. that have been removed from config.
        val it = impressions.entries.iterator()
        // Removal goes through the iterator to avoid a ConcurrentModificationException.
        while (it.hasNext()) {
            val entry = it.next()
            val (key) = entry
            val campaign = config.findCampaign(key)
            if (campaign != null) {
                if (shouldHide(campaign)) {
                    entry.setValue(1)
                }
            } else {
                it.remove()// Remove campaigns that is not in config anymore.
            }
        }

        // Check that all campaigns are invisible and make them visible again.
        val hasValue = impressions.values.all { priority -> priority == 1 }

        // When every entry is 1, visible campaigns reset to 0 and a new round starts, while hidden
        // ones stay at 1. An empty map also passes the check but changes nothing.
        if (hasValue) {
            val keySet = impressions.keys
            // put only replaces values of existing keys, so iterating keySet stays valid.
            for (key in keySet) {
                val campaign = config.findCampaign(key)
                if (campaign != null) {
                    if (!shouldHide(campaign)) {
                        impressions.put(key, 0)// Removing invisible state.
                    }
                }
            }
        }
        return impressions
    }

    /**
     * Called whenever rewarded campaign was shown.
     */
    fun handleShown(sessionNumber: Int, campaign: Campaign) {
        // Rebuilds from the current config, so the saved map also drops removed campaigns.
        val impressions = buildPriorityMap(config)
        impressions[campaign.id] = 1
        store.saveRewardedImpressions(impressions)
    }

    /**
     * Process rewarded campaign clicked event.
     */
    fun handleClicked(session: SessionInfo, campaign: Campaign) {
        store.recordImpression(campaign.id)
        store.getImpressions(campaign.id)
    }

    /**
     * A campaign is hidden when its app is already installed or its source is frequency-limited.
     */
    private fun shouldHide(campaign: Campaign): Boolean {
        return context.isPackageInstalled(campaign.packageName) ||
                campaign is CampaignSource && limits.isLimited(campaign)
    }
}
