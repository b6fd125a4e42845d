/*
 * Parses a promo config with Gson, with LanviTecConfigAdapterV1 registered for LanviTecConfigDto,
 * and maps the result into campaign models with LanviTecConfigDtoMapper. The main placement holds
 * two text campaigns, a web campaign and one of unknown type; the rewarded placement holds a
 * playable and a text campaign. The test checks which campaigns survive, which model each becomes,
 * and how the rewarded timers and the missing threshold are filled in.
 */
package com.lorrafen.lanvitec.config

import com.google.gson.GsonBuilder
import com.lorrafen.lanvitec.model.DialogCampaign
import com.lorrafen.lanvitec.model.PlayableCampaign
import com.lorrafen.lanvitec.model.WebCampaign
import app.promo.LanviTecConfigDto
import lanvitec.config.LanviTecConfigDtoMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanviTecConfigAdapterV1Test {

    private val gson = GsonBuilder().registerTypeAdapter(LanviTecConfigDto::class.java, LanviTecConfigAdapterV1()).create()

    @Test
    fun eachCampaignTakesTheFormOfItsTypeAndInvalidOnesAreDropped() {
        // The click and impression urls every campaign shares, spliced into each JSON object
        // below.
        val urls = """"click_url": "https://promo.example/c", "impression_url": "https://promo.example/i""""
        val json = """{
          "main": {"enabled": 1, "campaigns": [
            {"promo_id": "d", "promo_type": "text", "s_start": 2, "s_interval": 1, "s_count": 3, "app_package_name": "p.d", $urls,
             "title": "T", "message": "M", "action_btn": "Install", "close_btn": "Close"},
            {"promo_id": "bad", "promo_type": "text", "s_start": 1, "s_interval": 1, "s_count": 3, "app_package_name": "p.b", $urls,
             "title": "T", "message": "M", "action_btn": "Install", "close_btn": "Close"},
            {"promo_id": "w", "promo_type": "web", "s_start": 3, "s_interval": 2, "s_count": 2, "app_package_name": "p.w", $urls,
             "campaign_url": "https://promo.example/page/w"},
            {"promo_id": "d", "promo_type": "unknown"}
          ]},
          "rewarded": {"enabled": 1, "campaigns": [
            {"promo_id": "r", "promo_type": "playable", "app_package_name": "p.r", $urls, "campaign_url": "https://promo.example/page/r",
             "close_timer": 45, "custom_close_timers": {"enabled": 1, "video": 10, "endcard": 40}},
            {"promo_id": "rd", "promo_type": "text", "app_package_name": "p.rd", $urls, "title": "T", "message": "M", "action_btn": "A", "close_btn": "C"}
          ]}
        }"""

        val config = LanviTecConfigDtoMapper.map(gson.fromJson(json, LanviTecConfigDto::class.java))

        val main = config.mainConfig.campaigns
        // Of the four main campaigns only d and w remain. bad differs from d only in id, package
        // and an s_start of 1 instead of 2, and the campaign of unknown type is dropped.
        assertEquals(listOf("d", "w"), main.map { it.id })
        assertEquals("Install", (main[0] as DialogCampaign).positiveButtonText)
        assertTrue(main[1] is WebCampaign)
        // Only the playable campaign is left in the rewarded placement; the text campaign rd is
        // dropped there.
        val rewarded = config.rewardedConfig.campaigns.single() as PlayableCampaign
        assertTrue(rewarded.isRewarded)
        // Rewarded timers: out of range close timers fall back to 15 s, custom ones to 0.
        assertEquals(15L, rewarded.closeTimerSeconds)
        // The close_timer of 45 becomes 15 and the endcard's 40 becomes 0, while the video's 10 is
        // kept.
        assertEquals(10, rewarded.timerSettings.videoTimer)
        assertEquals(0, rewarded.timerSettings.endcardTimer)
        // The input gives no threshold, so 5 is the value the mapping supplies.
        assertEquals(5, config.cacheErrorAnalyticsThreshold)
    }
}
