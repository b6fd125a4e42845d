package consent

import uj.c_2

/**
 * Every field defaults to null, so an absent key leaves it null.
 */
internal data class SyncResponseDto(
    @field:c_2("consent_ads")
    val consentAdsData: ConsentAdsDto? = null
) {
    data class ConsentAdsDto(
        @field:c_2("tcf_string")
        var tcfString: String? = null,

        @field:c_2("ccpa_string")
        var ccpaString: String? = null
    )
}
