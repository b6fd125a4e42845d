/*
 * Holds a non-IAB partner's name, string resource ids and privacy URL.
 */
package valtetia

import androidx.annotation.StringRes

data class AdsBoolPartnerData(
    val name: String,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    val privacyPolicyUrl: String
)
