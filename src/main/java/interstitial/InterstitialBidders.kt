package interstitial

import app.ads.AdFormat2
import app.ads.impression.NetworkImpression
import com.lorrafen.ads.AdNetwork

/** The impression of a post-bid interstitial: the unit's price as its revenue, from the request to the load. */
internal fun bidImpression(
    params: InterstitialDalvaVelParams,
    network: AdNetwork,
    price: Double,
    requestTime: Long,
    loadTime: Long,
    unitId: String,
    creativeId: String?,
) = NetworkImpression(AdFormat2.INTERSTITIAL, params.impressionId, price, requestTime, loadTime, network, unitId, creativeId)
