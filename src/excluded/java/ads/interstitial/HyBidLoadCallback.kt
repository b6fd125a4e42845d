/*
 * Turns HyBid load callbacks into one ProviderResult on a SingleEmitter. A finished load builds a
 * NetworkImpression and a HyBidInterstitialController around the loaded ad, then emits success
 * with the provider's price and priority. A failed load emits a FailureResult through onSuccess,
 * so the Single never signals an error.
 */
package ads.interstitial

import interstitial.events.ClientInterstitialEvents
import ads.control.AdUnit
import app.ads.impression.NetworkImpression
import app.sdk.ProviderResult
import com.lorrafen.ads.AdNetwork
import interstitial.InterstitialDalvaVelParams
import io.reactivex.SingleEmitter
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Listens for a HyBid interstitial load and emits the provider result.
 */
class HyBidLoadCallback(
    val provider: HyBidAdProvider,
    val params: InterstitialDalvaVelParams,
    val price: Double,
    val timeout: Long,
    val placement: String?,
    val ad: HyBidInterstitialAd,
    val listenerProxy: ListenerProxy,
    val loading: AtomicBoolean,
    val callback: SingleEmitter<ProviderResult<AdUnit>>
) : InterstitialAdBase() {

    override fun onInterstitialLoaded() {
        val networkImpression = NetworkImpression(
            provider.adType,
            params.impressionId,
            price,
            timeout,
            provider.clock.getTimeMillis(),
            AdNetwork.PUBNATIVE_DALVAVEL,
            placement
        )

        // Building the controller points listenerProxy's delegate at an InterstitialEventRelay, so
        // later impression, click and dismiss callbacks reach this controller.
        val controller = HyBidInterstitialController(
            networkImpression,
            ClientInterstitialEvents(networkImpression, provider.adDependencies),
            ad,
            listenerProxy
        )

        // loading is cleared only on this success path. The failure callback leaves it unchanged.
        loading.set(false)

        callback.onSuccess(
            ProviderResult.SuccessResult(
                provider.providerId,
                price,
                provider.priority,
                controller
            )
        )
    }

    override fun onInterstitialLoadFailed(error: Throwable?) {
        // A null error or a null message gives an empty reason text.
        callback.onSuccess(
            ProviderResult.FailureResult(
                provider.providerId,
                error?.message ?: ""
            )
        )
    }
}
