/*
 * Immutable data holders describing a consent sync request: the top-level record carries optional
 * easy-consent data, required ads consent data and four version strings, and the ads part nests
 * optional GDPR and CCPA records, each with its own date string.
 */
package consent

internal data class SyncRequestDto(
    val consentEasyData: ConsentEasyDto?,
    val consentAdsData: ConsentAdsDto,
    val appVersion: String,
    val buildNumber: String,
    val osVersion: String,
    val moduleVersion: String
) {
    data class ConsentEasyDto(
        val state: Int,
        val date: String
    )

    data class ConsentAdsDto(
        val gdprData: GdprDto?,
        val ccpaData: CcpaDto?,
        val region: Int,
        val lat: Int
    ) {
        data class GdprDto(
            val vendorListVersion: Int,
            val language: String,
            val purposeConsents: String,
            val purposeLegitimateInterests: String,
            val vendorConsents: String,
            val vendorLegitimateInterests: String,
            val adsPartnerListData: Map<String, Int>,
            val date: String
        )

        data class CcpaDto(
            val isDoNotSellMyDataEnabled: Int,
            val date: String
        )
    }
}
