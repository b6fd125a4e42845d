/*
 * Describes each consent screen by its string resources: title, message, see-more text and action,
 * where the optional ones may be null. It also holds link strings, the screen name used in click
 * logging, and whether the screen is dismissible. The two fixed pages are singletons, while
 * ConsentAdsPage is a data class whose params become its links.
 */
package app.consent.request

import androidx.annotation.StringRes
import com.unity3d.player.R

sealed class ConsentPage(
    @StringRes val titleResId: Int?,
    @StringRes val messageResId: Int,
    @StringRes val seeMoreResId: Int?,
    @StringRes val actionResId: Int?,
    open val links: Array<String> = emptyArray(),
    val screenName: String,
    val isDismissible: Boolean = false
) {
    object TermsOptionsPage : ConsentPage(
        titleResId = null,
        messageResId = R.string.eb_consent_terms_options_message,
        seeMoreResId = null,
        actionResId = null,
        screenName = "terms_options",
        isDismissible = true
    )

    object TermsPage : ConsentPage(
        titleResId = R.string.eb_consent_terms_title,
        messageResId = R.string.eb_consent_terms_message,
        seeMoreResId = null,
        actionResId = R.string.eb_consent_action_accept,
        screenName = "terms"
    )

    /**
     * Because this is a data class, two ads pages with equal params compare equal, unlike the
     * singleton pages.
     */
    data class ConsentAdsPage(
        val params: List<String> = emptyList()
    ) : ConsentPage(
        titleResId = R.string.eb_consent_ads_title,
        messageResId = R.string.eb_consent_tcf_2_2_ads_message,
        seeMoreResId = R.string.eb_consent_ads_see_more,
        actionResId = R.string.eb_consent_action_accept,
        links = params.toTypedArray(),
        screenName = "ads"
    )
}
