/*
 * Reports a campaign cache error as an analytics event named for the error threshold, and sends it
 * through the default event sender.
 */
package lanvitec.analytics

import analytics.AnalyticsTracker
import analytics.DefaultEventSender
import app.campaign.CampaignType
import app.campaign.ExtendedCampaignInfo
import com.lorrafen.analytics.event.Event
import lanvitec.settings.LanviTecPrefs
import lanvitec.settings.SharedPrefsLanviTecPrefs

internal class LanviTecCacheErrorLogger(
    errorCounter: SharedPrefsLanviTecPrefs
) : LanviTecEventLogger {

    private val errorCounter: LanviTecPrefs = errorCounter

    private val eventSender: AnalyticsTracker = DefaultEventSender

    override fun logCacheError(
        campaign: ExtendedCampaignInfo,
        errorCode: Int?,
    ) {

        val builder = Event.Builder("ad_lanvitec_cache_error_threshold")
        builder.putString(campaign.id, "id")
        // The stored count is only read here, at send time; this logger never changes it.
        builder.putInt(errorCounter.getErrorCount(campaign.id), "errorCount")
        // A null error code is sent as 0.
        builder.putInt(errorCode ?: 0, "errorCode")
        // Sent as an int: 1 for REWARDED campaigns, 0 for any other type. The type name is sent
        // separately as well.
        builder.putInt(if (campaign.type == CampaignType.REWARDED) 1 else 0, "rewarded")
        builder.putString(campaign.type.getName(), "type")
        builder.build().send(eventSender)
    }

}
