/*
 * Holds an IAB partner's name and numeric vendor id.
 */
package valtetia

data class AdsIabPartnerData(
    val name: String,
    val vendorId: Int
)
