/*
 * Bids AdMob's native banner in the post-bid auction. The native config's units and auction config
 * are copied into a PostBidUnits, which gives the unit for the price to beat. An AdLoader loads a
 * native ad of that unit, and the Single answers once with a NativeBannerAd or a Failure with
 * AdMob's message. One listener serves both the loader and the banner built from the ad.
 */
package alphabannerextra

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import alpha.AlphaProvider
import app.ads.nativebanner.DelegatingAdListener
import app.ads.nativebanner.NativeBannerAd
import banner2.BannerAd
import bannerpostbid.BannerBaseAdapter
import bannerpostbid.BannerBidParams
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.lorrafen.ads.AdNetwork
import config.NativeBannerUnits
import config.PostBidUnits
import io.reactivex.Single

/**
 * AdMob's native banner bidder in the post-bid auction: an AdMob native ad of the native unit at the price to beat,
 * shown in the config's template (1 icon, 2 image), full width when the config's "smart" is on.
 */
internal class AlphaExtraBannerAdapter(network: AlphaProvider) : BannerBaseAdapter(
    PostBidNetwork(AdNetwork.ADMOB_NATIVE_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        (network.config.dalvaVelNativeBannerConfig as NativeBannerUnits).let { PostBidUnits(it.adUnitIds, it.auctionConfig) }
    }
) {
    // This is read on each call, so the template and the smart flag come from the config as it
    // stands when an ad loads, not when the adapter was made.
    private val units = { network.config.dalvaVelNativeBannerConfig as NativeBannerUnits }

    override fun createAd(params: BannerBidParams, startTimestamp: Long, price: Double): Single<AdResult<BannerAd>> {
        val (unitPrice, adUnitId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            val listener = object : DelegatingAdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    emitter.onSuccess(AdResult.Failure(adNetwork, loadAdError.message))
                }
            }
            AdLoader.Builder(params.container.layout.context, adUnitId)
                .forNativeAd { ad ->
                    val (impression, tracker) = impression(params, unitPrice, startTimestamp, adUnitId, ad.responseInfo?.responseId)
                    // The banner gets the same listener that the loader was given, so one object
                    // receives the ad's events both during and after the load.
                    val banner = NativeBannerAd(units().template, impression, tracker, params.container, ad, listener, units().isSmart)
                    emitter.onSuccess(success(unitPrice, banner))
                }
                .withAdListener(listener)
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}
