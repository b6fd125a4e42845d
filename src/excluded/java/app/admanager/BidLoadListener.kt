/*
 * Turns the Ad Manager load callbacks for one view into the result of a pending Single. On load it
 * builds a NetworkImpression and a click tracker, clears the shared loading flag and wraps the
 * view in an AdManagerBanner; on failure it emits a Failure carrying the error's text.
 */
package app.admanager

import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import ads.adapter.DalvaVelResult
import ads.banner.BannerPostBidParams
import ad.banner.BannerClickTracker
import app.ads.impression.NetworkImpression
import banner2.BannerAd
import banner2.BannerPosition
import banner2.BannerView2
import io.reactivex.SingleEmitter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Bridges one Ad Manager load into the Single. Both callbacks emit through onSuccess, so a failed
 * load reaches subscribers as DalvaVelResult.Failure, not as an error.
 */
internal class BidLoadListener(
    private val adapter: AdManagerLoader,
    val params: BannerPostBidParams,
    private val view: AdManagerAdView,
    private val bidPrice: Double,
    val timeoutMillis: Long,
    private val adUnitId: String,
    private val priority: BannerPosition,
    private val loading: AtomicBoolean,
    private val container: BannerView2,
    private val callback: SingleEmitter<DalvaVelResult<BannerAd>>
) : AdListener() {

    override fun onAdLoaded() {
        // The impression records the bid price, timeoutMillis as its expiry value and the adapter
        // clock's current time as its creation time.
        val impression = NetworkImpression(
            adType = adapter.adType,
            impressionId = params.impressionId,
            price = bidPrice,
            expired = timeoutMillis,
            created = adapter.calendar.timeMillis,
            network = AdNetwork.GOOGLE_AD_MANAGER_DALVAVEL,
            unitId = adUnitId,
            creativeId = view.responseInfo?.responseId
        )

        val clickTracker = BannerClickTracker(
            impression = impression,
            position = priority,
            placement = params.placement,
            sizeProvider = adapter.sizeProvider
        )

        // Cleared before the result is emitted, so code reacting to the success already finds
        // loading set to false.
        loading.set(false)
        val dalvaVelAd = AdManagerBanner(view, impression, clickTracker, container)
        // Success takes its network from adapter.provider and its priority from the adapter, with
        // the price equal to the bid.
        val result = DalvaVelResult.Success(
            network = adapter.provider.adNetwork,
            price = bidPrice,
            priority = adapter.priority,
            data = dalvaVelAd
        )

        callback.onSuccess(result)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val result = DalvaVelResult.Failure<BannerAd>(adapter.adNetwork, error.toString())
        callback.onSuccess(result)
    }
}
