/*
 * Turns MAX network names into AdNetwork values: the name is lowercased and stripped of
 * whitespace, looked up in a table of MAX aliases, and passed to AdNetwork.find when no alias
 * matches.
 */
package ads.applovin

import com.lorrafen.ads.AdNetwork

internal object NetworkNameResolver {

    /**
     * Keys must be lowercase with no spaces, because fromName normalizes the name before the
     * lookup; several aliases map to the same network.
     */
    private val networkByName: Map<String, AdNetwork> = mapOf(
        "fyber" to AdNetwork.INNERACTIVE,
        "dtexchange" to AdNetwork.INNERACTIVE,
        "googleadmob" to AdNetwork.ADMOB,
        "admob_bidding" to AdNetwork.ADMOB,
        "ogury-presage" to AdNetwork.OGURY,
        "pangle" to AdNetwork.TIKTOK,
        "verve" to AdNetwork.PUBNATIVE,
        "verve_custom" to AdNetwork.PUBNATIVE_CUSTOM,
        "vervehybidsdkwaterfallmediation" to AdNetwork.PUBNATIVE_CUSTOM,
        "amazon_marketplace_network" to AdNetwork.AMAZON,
        "amazonadmarketplace" to AdNetwork.AMAZON,
        "facebook" to AdNetwork.FACEBOOK,
        "googleadmanager" to AdNetwork.GOOGLE_AD_MANAGER
    )

    fun fromName(name: String): AdNetwork {
        // Example: "Google AdMob" becomes "googleadmob" and resolves to ADMOB; "DT Exchange"
        // becomes "dtexchange" and resolves to INNERACTIVE.
        val filtered = name.lowercase().filterNot { it.isWhitespace() }
        var adNetwork = networkByName[filtered]
        if (adNetwork == null) {
            // Not a known MAX alias, fall back to the network's own lookup
            adNetwork = AdNetwork.find(filtered)
        }
        return adNetwork
    }
}
