/*
 * Receives AdMob load callbacks for one AdView created by AdMobBannerLoader and completes that
 * request's Single. On load it builds an impression and a click tracker, then emits a Success that
 * wraps the view in AdMobBannerAd. On failure it emits a Failure carrying the SDK error text.
 */
package app.admob.banner

import ads.adapter.AdResult
import ads.banner.BannerPostBidParams
import app.ads.impression.NetworkImpression
import ad.banner.BannerClickTracker
import banner2.BannerAd
import banner2.ClickListener
import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import io.reactivex.SingleEmitter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [AdListener] implementation to handle success and failure ad loading callbacks.
 */
internal class AdMobDalvaVelListener(
    private val loader: AdMobBannerLoader,
    private val params: BannerPostBidParams,
    private val adView: AdView,
    private val price: Double,
    private val requestTime: Long,
    private val adUnitId: String,
    private val adContext: ClickListener,
    private val loaded: AtomicBoolean,
    private val emitter: SingleEmitter<AdResult<BannerAd>>
) : AdListener() {

    override fun onAdLoaded() {
        // fillTime is read at callback time. networkBody is the SDK response id, or null when
        // there is no response info.
        val networkImpression = NetworkImpression(
            adType = loader.adType,
            impressionId = params.impressionId,
            price = price,
            requestTime = requestTime,
            fillTime = loader.calendar.getTimeMillis(),
            adNetwork = AdNetwork.ADMOB_DALVAVEL,
            adUnitId = adUnitId,
            networkBody = adView.responseInfo?.responseId
        )

        val latestClickListener = BannerClickTracker(
            impression = networkImpression,
            listener = adContext,
            placement = params.placement,
            adUnitProvider = loader.adUnitProvider
        )

        // The flag is cleared before emitting because emitting runs the loader's cancel hook. If
        // the flag were still true, that hook would destroy the view just handed out.
        loaded.set(false)
        emitter.onSuccess(
            AdResult.Success(
                loader.provider.adNetwork,
                price,
                loader.priority,
                AdMobBannerAd(adView, networkImpression, latestClickListener)
            )
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failure travels through onSuccess as a Failure value, so subscribers see no Rx error,
        // and the loader's hook then removes the view.
        emitter.onSuccess(AdResult.Failure(loader.adNetwork, loadAdError.toString()))
    }
}
