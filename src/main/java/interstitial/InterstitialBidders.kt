package interstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import app.ads.AdFormat2
import app.ads.impression.NetworkImpression
import com.lorrafen.ads.AdNetwork
import io.reactivex.Single

/** A bidder's answer when the network has no unit at the price to beat. */
internal fun missingUnit(adNetwork: AdNetwork): Single<AdResult<AdUnit>> =
    Single.just(AdResult.Failure(adNetwork, "Unable to serve ad due to missing adUnit."))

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
