/*
 * Region and GDPR vendor list version read from one applies response.
 */
package app.consent4

data class AppliesData(
    val region: Region,
    val gdprVendorListVersion: Int,
)
