/*
 * Sends show, click and close analytics events for one campaign, and the three methods differ only
 * in event name. Each builds an a_3 with the campaign id, the package name, the impression count
 * read now for that id, a rewarded value and the type passed through l_2.b, then calls d() and
 * g(analytics).
 */
package lanvitec

import analytics.AnalyticsTracker
import androidx.recyclerview.widget.l_2
import app.campaign.CampaignInfo
import com.lorrafen.analytics.event.a_2.a_3
import lanvitec.settings.LanviTecPrefs

internal class LanviTecEventLogger(
    private val appInfo: CampaignInfo,
    private val settings: LanviTecPrefs,
    private val analytics: AnalyticsTracker
) : LanviTecEvents {

    override fun logShow() {
        a_3("ad_lanvitec_show").apply {
            b(appInfo.id, "id")
            b(appInfo.appPackageName, "app")
            b(settings.getImpressions(appInfo.id).toString(), "count")
            // Rewarded is 1 only when type equals 2. For example, type 2 gives 1 and type 1 gives
            // 0.
            a(if (appInfo.type == 2) 1 else 0, "rewarded")
            b(l_2.b(appInfo.type), "type")
        }.d().g(analytics)
    }

    override fun logClick() {
        a_3("ad_lanvitec_click").apply {
            b(appInfo.id, "id")
            b(appInfo.appPackageName, "app")
            b(settings.getImpressions(appInfo.id).toString(), "count")
            a(if (appInfo.type == 2) 1 else 0, "rewarded")
            b(l_2.b(appInfo.type), "type")
        }.d().g(analytics)
    }

    override fun logClose() {
        a_3("ad_lanvitec_close").apply {
            b(appInfo.id, "id")
            b(appInfo.appPackageName, "app")
            b(settings.getImpressions(appInfo.id).toString(), "count")
            a(if (appInfo.type == 2) 1 else 0, "rewarded")
            b(l_2.b(appInfo.type), "type")
        }.d().g(analytics)
    }
}
