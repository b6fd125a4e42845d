/*
 * Gson-mapped response types; every field is nullable and defaults to null, so a missing JSON key
 * stays null.
 */
package consent

import com.google.gson.annotations.SerializedName

internal data class SyncResponseDto(
    @field:SerializedName("consent_ads")
    val consentAdsData: ConsentAdsDto? = null
) {
    data class ConsentAdsDto(
        @field:SerializedName("tcf_string")
        var tcfString: String? = null,

        @field:SerializedName("ccpa_string")
        var ccpaString: String? = null
    )
}
