package com.lorrafen.consent2.agreement.gdpr.analyticslist

import androidx.annotation.Keep
import androidx.annotation.StringRes
import analytics.AnalyticsType
import com.unity3d.player.R
import purposes.PurposeSets

/**
 * Analytics for GDPR selection screen.
 *
 * @property analytics Type of analytics service.
 * @property titleResId String resource for analytics name.
 * @property purposes Related set of GDPR purposes. [empty] if no purposes are related.
 * @property legIntPurposes Related set of GDPR legitimate interest purposes. [empty] if no purposes are related.
 * @property privacyPolicyUrl Analytics service privacy policy url.
 * @property order Ordinal for sorting.
 */
@Keep
internal enum class AnalyticsData(
        val analytics: AnalyticsType,
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int,
        val purposes: Set<Int>,
        val legIntPurposes: Set<Int>,
        val privacyPolicyUrl: String?,
        private val order: Int,
) {

    /**
     * An entry with empty legIntPurposes resolves from purpose consent alone, so giving it
     * legIntPurposes changes how AnalyticsListStateInfo resolves it.
     */
    ADJUST(
            analytics = AnalyticsType.ADJUST,
            titleResId = R.string.eb_consent_ads_privacy_adjust,
            descriptionResId = R.string.eb_consent_ads_privacy_adjust_dsc,
            purposes = PurposeSets.STANDARD,
            legIntPurposes = emptySet(),
            privacyPolicyUrl = "https://www.adjust.com/terms/privacy-policy/",
            order = 0
    ),

    FIREBASE(
            analytics = AnalyticsType.FIREBASE,
            titleResId = R.string.eb_consent_ads_privacy_firebase,
            descriptionResId = R.string.eb_consent_ads_privacy_firebase_dsc,
            purposes = PurposeSets.STANDARD,
            legIntPurposes = emptySet(),
            privacyPolicyUrl = "https://policies.google.com/privacy",
            order = 1
    ),

    FACEBOOK(
            analytics = AnalyticsType.FACEBOOK,
            titleResId = R.string.eb_consent_ads_privacy_facebook,
            descriptionResId = R.string.eb_consent_ads_privacy_facebook_dsc,
            purposes = PurposeSets.STANDARD,
            legIntPurposes = emptySet(),
            privacyPolicyUrl = "https://www.facebook.com/privacy/policy/?entry_point=data_policy_redirect&entry=0",
            order = 2
    ),

    /**
     * This is the only entry with legitimate interest purposes and no privacy policy url, so its
     * consent is true if either consent map holds true for it.
     */
    ETS(
            analytics = AnalyticsType.ETS,
            titleResId = R.string.eb_consent_ads_privacy_lorrafen,
            descriptionResId = R.string.eb_consent_ads_privacy_lorrafen_dsc,
            purposes = PurposeSets.MINIMAL,
            legIntPurposes = PurposeSets.MINIMAL,
            privacyPolicyUrl = null,
            order = 3
    );

    companion object {

        /**
         * Version of the data set.
         */
        @Keep
        const val VERSION: Int = 0

        /**
         * The list is sorted by order, not by declaration, so order values should stay unique for
         * a stable display sequence. Here they are 0 to 3.
         */
        val analyticsList = enumValues<AnalyticsData>().toList()
                .sortedBy { it.order }

    }

}
