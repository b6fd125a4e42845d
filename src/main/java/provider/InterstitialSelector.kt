/*
 * Chooses interstitial campaigns per session from the placement config and the preference store.
 * selectCampaign picks the source to cache, and getNextCampaign picks what to show, with one
 * request per session. handleShown and handleClicked write back the session and impression data
 * those filters read.
 */
package provider

import android.content.Context
import com.lorrafen.lanvitec.model.Campaign
import app.device.isPackageInstalled
import meltezo.CampaignSource
import app.promo2.LanviTecPreferences
import rules.FrequencyRules
import rules.FrequencyRulesFactory
import session.SessionInfo
import utils.calculateNextShowInterval

internal class InterstitialSelector(
    context: Context, store: LanviTecPreferences, rulesFactory: FrequencyRulesFactory
) : LanviTecBase(context, store) {

    /**
     * Same object the controller updates in applyConfig, so isLimited follows the latest config.
     */
    private val limits: FrequencyRules = rulesFactory

    /**
     * Selects main campaign source (to be cached).
     */
    fun selectCampaign(sessionNumber: Int): CampaignSource? {
        if (!config.isEnabled) {
            return null
        }

        val seq = config.campaigns
                .asSequence()
                .filter { !context.isPackageInstalled(it.packageName) }
                .filter { store.getImpressions(it.id) < it.count }
                .filterIsInstance<CampaignSource>()
                .filterNot { limits.isLimited(it) }

        // The remaining source with the smallest next-show interval for this session wins; ties go
        // to the earliest in config order, and an empty sequence gives null.
        return seq.minByOrNull {
            it.calculateNextShowInterval(sessionNumber)
        }
    }

    /**
     * Scans for the next campaign to show.
     *
     * @param sessionNumber Current session number.
     * @return Instance of [Campaign] or Null.
     */
    fun getNextCampaign(sessionNumber: Int): Campaign? {
        if (store.getLastPromoRequestSessionNumber() == sessionNumber) {
            return null// Already requested in this session.
        }
        // Stored before the enabled and shown checks, so any call, even one returning null below,
        // uses up this session's request and a later call stops at the first check.
        store.setLastPromoRequestSessionNumber(sessionNumber)

        if (!config.isEnabled) {
            return null// Placement is DISABLED.
        }

        if (store.getLastPromoSessionNumber() == sessionNumber) {
            return null// Already ad shown. skip this session.
        }

        // First campaign in config order that passes every filter; the frequency limit only
        // applies to CampaignSource campaigns.
        return config.campaigns
                .asSequence()
                .filter(IntervalMatcher(sessionNumber))
                .filter { !context.isPackageInstalled(it.packageName) }
                .filter { store.getImpressions(it.id) < it.count }
                .filterNot { it is CampaignSource && limits.isLimited(it) }
                .firstOrNull()
    }

    /**
     * Process interstitial campaign shown event.
     */
    fun handleShown(sessionNumber: Int) {
        // getNextCampaign compares against this value and returns null for the rest of the
        // session.
        store.setLastPromoSessionNumber(sessionNumber)
    }

    /**
     * Process interstitial campaign clicked event.
     */
    fun handleClicked(session: SessionInfo, campaign: Campaign) {
        store.recordImpression(campaign.id)
        store.getImpressions(campaign.id)
    }

    private class IntervalMatcher(private val sessionNumber: Int) : (Campaign) -> Boolean
    {
        override fun invoke(campaign: Campaign): Boolean {
            // The positive interval keeps the modulo from dividing by zero. With start 3 and
            // interval 2, sessions 3, 5 and 7 match; session 4 leaves remainder 1, and session 2
            // is before start.
            return campaign.interval > 0
                    && campaign.start > 0
                    && sessionNumber >= campaign.start
                    && (sessionNumber - campaign.start) % campaign.interval == 0
        }
    }
}
