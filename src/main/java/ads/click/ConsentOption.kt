/*
 * Consent screens, each carrying string resources for an optional title, a message, an optional
 * link and an action button, plus a key and a dismissible flag. Three fixed options exist: terms,
 * terms options and ads.
 */
package ads.click

import androidx.annotation.StringRes
import com.unity3d.player.R

sealed class ConsentOption(
    @StringRes val titleResId: Int?,
    @StringRes val messageResId: Int,
    @StringRes val linkResId: Int?,
    @StringRes val actionResId: Int,
    val optionKey: String,
    val dismissible: Boolean
) {

    /**
     * Shorthand that always sets the accept action and non-dismissible; TermsConsent and
     * AdsConsent use it.
     */
    constructor(
        @StringRes titleResId: Int?,
        @StringRes messageResId: Int,
        @StringRes linkResId: Int?,
        optionKey: String,
    ) : this(
        titleResId = titleResId,
        messageResId = messageResId,
        linkResId = linkResId,
        actionResId = R.string.eb_consent_action_accept,
        optionKey = optionKey,
        dismissible = false
    )

    object TermsConsent : ConsentOption(
        titleResId = R.string.eb_consent_terms_title,
        messageResId = R.string.eb_consent_terms_message,
        linkResId = null,
        optionKey = "terms"
    )

    /**
     * Uses the full constructor to get a back action, dismissible, with no title.
     */
    object TermsOptionsConsent : ConsentOption(
        titleResId = null,
        messageResId = R.string.eb_consent_terms_options_message,
        linkResId = null,
        actionResId = R.string.eb_consent_action_back,
        optionKey = "terms_options",
        dismissible = true
    )

    object AdsConsent : ConsentOption(
        titleResId = R.string.eb_consent_ads_title,
        messageResId = R.string.eb_consent_ads_message,
        linkResId = R.string.eb_consent_ads_see_more,
        optionKey = "ads"
    )
}
