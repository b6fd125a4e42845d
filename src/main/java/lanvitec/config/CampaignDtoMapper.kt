/*
 * Turns one campaign DTO into a validated campaign model, or null. Text DTOs become dialog
 * campaigns, URL DTOs become playable campaigns and web DTOs become web campaigns. Each build runs
 * inside runCatching, so the first field that fails its check throws IllegalArgumentException, the
 * message is logged and null is returned; a caller using mapNotNull then drops the campaign. The
 * skipValidation flag switches between the normal scheduled rules and a relaxed, rewarded variant.
 */
package lanvitec.config

import android.util.Patterns
import com.lorrafen.lanvitec.model.Campaign
import com.lorrafen.lanvitec.model.DialogCampaign
import com.lorrafen.lanvitec.model.PlayableCampaign
import com.lorrafen.lanvitec.model.WebCampaign
import lanvitec.dto.CampaignDto
import app.promo.TextCampaign
import app.promo.UrlCampaign
import lanvitec.dto.WebCampaignDto
import lanvitec.log.LanviTecLog

/**
 * skipValidation changes the output as well as the checks: when true, text campaigns are refused,
 * start, interval and count are set to 0 unchecked, isRewarded becomes true and a close timer is
 * derived; when false, the close timer is 0.
 */
class CampaignDtoMapper(private val skipValidation: Boolean) :
    (CampaignDto) -> Campaign? {
    /**
     * A DTO whose runtime type is none of the three campaign types maps to null rather than
     * failing.
     */
    override fun invoke(campaignDto: CampaignDto): Campaign? {
        return when (campaignDto) {
            // Dialog campaigns are not created when validation is skipped
            is TextCampaign -> if (skipValidation) null else runCatching {
                // Every field is required: start must be at least 2, interval and count at least
                // 1, the id, package name and all four texts must be non-empty, and both URLs must
                // match Patterns.WEB_URL. For example, start 1 gives null from takeIf, so the
                // elvis throws "start is not valid" and no campaign is built.
                DialogCampaign(
                    start = campaignDto.start?.takeIf { it >= 2 }
                        ?: throw IllegalArgumentException("start is not valid"),
                    id = campaignDto.promoId?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("id is not valid"),
                    interval = campaignDto.interval?.takeIf { it >= 1 }
                        ?: throw IllegalArgumentException("interval is not valid"),
                    count = campaignDto.count?.takeIf { it >= 1 }
                        ?: throw IllegalArgumentException("count is not valid"),
                    appPackageName = campaignDto.appPackageName?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("appPackageName is not valid"),
                    clickUrl = campaignDto.clickUrl?.takeUnless { it.isNullOrEmpty() || !Patterns.WEB_URL.matcher(it).matches() }
                        ?: throw IllegalArgumentException("clickUrl is not valid"),
                    impressionUrl = campaignDto.impressionUrl?.takeUnless { it.isNullOrEmpty() || !Patterns.WEB_URL.matcher(
                        it
                    ).matches() }
                        ?: throw IllegalArgumentException("impressionUrl is not valid"),
                    isOrientationLocked = false,
                    closeTimer = 0L,
                    title = campaignDto.title?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("title is not valid"),
                    message = campaignDto.message?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("message is not valid"),
                    closeButtonText = campaignDto.closeBtn?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("closeButtonText is not valid"),
                    actionButtonText = campaignDto.actionBtn?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("actionButtonText is not valid")
                )
            }.onFailure {
                // Logs only the exception message, which can be null; getOrNull then turns the
                // failure into null.
                LanviTecLog.log(it.message)
            }.getOrNull()
            is UrlCampaign -> runCatching {
                // With skipValidation, the if-else covers the whole elvis chain, so start,
                // interval and count become 0 without reading the DTO; otherwise they are checked
                // as for dialogs. The close timer keeps a DTO value in 1 to 30 and otherwise falls
                // back to 15, so 45 or null gives 15 and 20 stays 20; without skipValidation it is
                // 0. Anything thrown by toCloseConfig is caught here too.
                PlayableCampaign(
                    start = if (skipValidation) 0 else campaignDto.start?.takeIf { it >= 2 }
                        ?: throw IllegalArgumentException("start is not valid"),
                    id = campaignDto.promoId?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("id is not valid"),
                    interval = if (skipValidation) 0 else campaignDto.interval?.takeIf { it >= 1 }
                        ?: throw IllegalArgumentException("interval is not valid"),
                    count = if (skipValidation) 0 else campaignDto.count?.takeIf { it >= 1 }
                        ?: throw IllegalArgumentException("count is not valid"),
                    appPackageName = campaignDto.appPackageName?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("appPackageName is not valid"),
                    clickUrl = campaignDto.clickUrl?.takeUnless { it.isNullOrEmpty() || !Patterns.WEB_URL.matcher(it).matches() }
                        ?: throw IllegalArgumentException("clickUrl is not valid"),
                    impressionUrl = campaignDto.impressionUrl?.takeUnless { it.isNullOrEmpty() || !Patterns.WEB_URL.matcher(
                        it
                    ).matches() }
                        ?: throw IllegalArgumentException("impressionUrl is not valid"),
                    isRewarded = skipValidation,
                    campaignUrl = campaignDto.campaignUrl?.takeUnless { it.isNullOrEmpty() || !Patterns.WEB_URL.matcher(
                        it
                    ).matches() }
                        ?: throw IllegalArgumentException("campaignUrl is not valid"),
                    closeTimerSeconds = if (skipValidation) campaignDto.closeTimer?.takeIf { it in 1L..30L }
                        ?: 15L else 0L,
                    closeConfig = LanviTecConfigDtoMapper.toCloseConfig(campaignDto.customCloseTimers),
                )
            }.onFailure {
                // Handles failure the same way as the dialog branch: it logs the message and
                // returns null.
                LanviTecLog.log(it.message)
            }.getOrNull()
            is WebCampaignDto -> runCatching {
                // Built with exactly the same rules as the playable branch, including the
                // campaignUrl check and the close timer defaults; only the resulting type differs.
                WebCampaign(
                    start = if (skipValidation) 0 else campaignDto.start?.takeIf { it >= 2 }
                        ?: throw IllegalArgumentException("start is not valid"),
                    id = campaignDto.promoId?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("id is not valid"),
                    interval = if (skipValidation) 0 else campaignDto.interval?.takeIf { it >= 1 }
                        ?: throw IllegalArgumentException("interval is not valid"),
                    count = if (skipValidation) 0 else campaignDto.count?.takeIf { it >= 1 }
                        ?: throw IllegalArgumentException("count is not valid"),
                    appPackageName = campaignDto.appPackageName?.takeUnless { it.isNullOrEmpty() }
                        ?: throw IllegalArgumentException("appPackageName is not valid"),
                    clickUrl = campaignDto.clickUrl?.takeUnless { it.isNullOrEmpty() || !Patterns.WEB_URL.matcher(it).matches() }
                        ?: throw IllegalArgumentException("clickUrl is not valid"),
                    impressionUrl = campaignDto.impressionUrl?.takeUnless { it.isNullOrEmpty() || !Patterns.WEB_URL.matcher(
                        it
                    ).matches() }
                        ?: throw IllegalArgumentException("impresssionUrl is not valid"),
                    isRewarded = skipValidation,
                    campaignUrl = campaignDto.campaignUrl?.takeUnless { it.isNullOrEmpty() || !Patterns.WEB_URL.matcher(
                        it
                    ).matches() }
                        ?: throw IllegalArgumentException("campaignUrl is not valid"),
                    closeTimerSeconds = if (skipValidation) campaignDto.closeTimer?.takeIf { it in 1L..30L }
                        ?: 15L else 0L,
                    closeConfig = LanviTecConfigDtoMapper.toCloseConfig(campaignDto.customCloseTimers),
                )
            }.onFailure {
                // runCatching catches every Throwable, not just the IllegalArgumentExceptions
                // thrown above, so any failure ends up here.
                LanviTecLog.log(it.message)
            }.getOrNull()
            else -> null
        }
    }
}
