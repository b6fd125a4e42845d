/*
 * Bridges InMobi load callbacks to a single RxJava result. A failed load becomes an Error carrying
 * the SDK status message. A successful load becomes a Success wrapping the ad, together with
 * impression tracking data and an event logger. Both paths check the emitter first, so a callback
 * that arrives after the subscriber disposed is dropped.
 */
package app.ads.interstitial

import app.adlog.InterstitialLoggerImpl
import app.bid.DalvaVelRequestResult
import app.impression.ImpressionDataImpl
import app.interstitialapi.Interstitial
import interstitial.InterstitialDalvaVelParams
import com.lorrafen.ads.AdNetwork
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import io.reactivex.SingleEmitter

/**
 * [InterstitialAdEventListener] implementation.
 */
class InMobiLoadListener(
    val bidPrice: Double,
    val placementId: Long,
    val timeoutMillis: Long,
    val provider: InMobiInterstitialProvider,
    val params: InterstitialDalvaVelParams,
    val callback: SingleEmitter<DalvaVelRequestResult<Interstitial>>
) : InterstitialAdEventListener() {

    override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
        // Failures go through onSuccess, so the Single never terminates with an exception for a
        // network failure.
        if (!callback.isDisposed) {
            callback.onSuccess(DalvaVelRequestResult.Error(provider.adNetwork, status.message))
        }
    }

    override fun onAdLoadSucceeded(ad: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        if (!callback.isDisposed) {
            // The completion time is read from the provider's calendar at this moment; the
            // placement id is stored as text.
            val tracker = ImpressionDataImpl(
                provider.adType,
                params.impressionId,
                bidPrice,
                timeoutMillis,
                provider.calendar.timeMillis,
                AdNetwork.INMOBI_DALVAVEL,
                placementId.toString(),
                adMetaInfo.creativeID
            )
            // The same tracker is handed to both the logger and the wrapper, so display events and
            // impression data refer to one record.
            val events = InterstitialLoggerImpl(tracker, provider.loggerDi)
            // Success carries the bid price and the provider's priority along with the ready ad.
            callback.onSuccess(
                DalvaVelRequestResult.Success(
                    provider.adNetwork,
                    bidPrice,
                    provider.priority,
                    InMobiInterstitialImpl(tracker, events, ad)
                )
            )
        }
    }
}
