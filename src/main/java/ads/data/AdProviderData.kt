/*
 * Records one provider's outcome in an auction: its network, price, timing, success flag and any
 * issue text.
 */
package ads.data

import app.ads.AuctionType

import com.lorrafen.ads.AdNetwork

data class AdProviderData(
    val adProvider: AuctionType,
    val adNetwork: AdNetwork,
    val cpm: Double,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val success: Boolean,
    val issue: String?,
) {
    /**
     * Prints the success field under the label isSuccess.
     */
    override fun toString(): String =
        "AdProviderData(adProvider=$adProvider, " +
            "adNetwork=$adNetwork, " +
            "cpm=$cpm, " +
            "startTimestamp=$startTimestamp, " +
            "endTimestamp=$endTimestamp, " +
            "isSuccess=$success, " +
            "issue=$issue)"

    /**
     * A mutable collector whose defaults are a zero price and timestamps, no success, no issue and
     * an unknown network until each is set.
     */
    class Builder(val adProvider: AuctionType) {
        var cpm: Double = 0.0
        var startTimestamp: Long = 0
        var endTimestamp: Long = 0
        var success: Boolean = false
        var issue: String? = null
        var adNetwork: AdNetwork = AdNetwork.UNKNOWN
    }
}
