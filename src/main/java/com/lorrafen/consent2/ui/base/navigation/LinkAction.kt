/*
 * Maps links in consent text to typed actions. Each object's link name is its own simple class
 * name, and parse strips the action scheme and matches what remains against those names. URL
 * actions carry a title string resource and a target address, while screen actions carry no data.
 */
package com.lorrafen.consent2.ui.base.navigation

import androidx.annotation.StringRes
import com.unity3d.player.R

sealed class LinkAction {

    /**
     * Derived from the runtime class, so renaming an object changes the link text that selects it;
     * for example, open_tcf_url yields "open_tcf_url".
     */
    val action: String
        get() = this::class.java.simpleName

    sealed class UrlAction(
        @StringRes val titleResId: Int,
        val url: String,
    ) : LinkAction() {

        object open_terms_url : UrlAction(R.string.eb_consent_terms, "https://vendor.example/terms.no-nav")

        object open_privacy_url : UrlAction(R.string.eb_consent_privacy_policy, "https://vendor.example/privacy.no-nav")

        object open_ads_privacy_url : UrlAction(R.string.eb_consent_privacy_policy, "https://vendor.example/privacy.no-nav#appendix_a")

        object open_opt_out_privacy_url : UrlAction(R.string.eb_consent_privacy_policy, "https://vendor.example/privacy.no-nav#targeted_ad")

        object open_tcf_url : UrlAction(R.string.eb_consent_ads_pref_iab_partners, "https://iabeurope.eu/tcf-2-0/")

        object open_agap_policy : UrlAction(R.string.eb_consent_privacy_policy, "https://policies.google.com/technologies/cookies?hl=en-US")
    }

    sealed class ScreenAction : LinkAction() {

        object open_leg_int : ScreenAction()

        object open_option_screen : ScreenAction()

    }

    companion object {

        private const val actionScheme = "action://"

        /** The action of a link in a consent text (action://<name>); null for any other link. */
        fun parse(url: String?): LinkAction? = fromAction(url)

        internal fun fromAction(string: String?): LinkAction? {
            // replace removes every occurrence of the scheme, not only a prefix, and leaves
            // strings without it intact, so a bare "open_leg_int" also matches; null input stays
            // null and returns null.
            val action = string?.let { it.replace(actionScheme, "") }

            return when (action) {
                UrlAction.open_terms_url.action -> UrlAction.open_terms_url
                UrlAction.open_privacy_url.action -> UrlAction.open_privacy_url
                UrlAction.open_ads_privacy_url.action -> UrlAction.open_ads_privacy_url
                UrlAction.open_opt_out_privacy_url.action -> UrlAction.open_opt_out_privacy_url
                UrlAction.open_tcf_url.action -> UrlAction.open_tcf_url
                UrlAction.open_agap_policy.action -> UrlAction.open_agap_policy
                ScreenAction.open_leg_int.action -> ScreenAction.open_leg_int
                ScreenAction.open_option_screen.action -> ScreenAction.open_option_screen
                else -> null
            }
        }

    }
}
