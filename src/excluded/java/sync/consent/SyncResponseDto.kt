/*
 * Models a sync response's optional consent ads section, holding nullable TCF and CCPA strings.
 */
package sync.consent

import wn.c_2

internal data class SyncResponseDto(
    @c_2("consent_ads")
    val consentAdsData: ConsentAdsDto? = null
) {

    data class ConsentAdsDto(
        @c_2("tcf_string")
        val tcfString: String?,
        @c_2("ccpa_string")
        val ccpaString: String?,
    )
}
