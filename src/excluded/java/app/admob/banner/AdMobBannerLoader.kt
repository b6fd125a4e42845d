/*
 * Builds a post-bid AdMob banner for a bid price. It picks an ad unit, creates an AdView sized for
 * the device or for a configured height, and wraps the load in a Single. The view joins the
 * registered container only on subscription. AdMobDalvaVelListener turns SDK callbacks into the
 * result and shares an AtomicBoolean with the cancel hook, which decides whether the view is torn
 * down.
 */
package app.admob.banner

import ads.adapter.AdResult
import ads.banner.BannerPostBidParams
import ads.banner.BaseBannerFactory
import app.admob.di.AdMobComponents
import banner2.BannerAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import device.isTablet
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Post-bid loader of AdMob banner ads.
 */
internal class AdMobBannerLoader constructor(
    components: AdMobComponents
) : BaseBannerFactory<AdMobConfigWrapper>(components.adsComponents, components.provider) {

    val adUnitProvider = components.adUnitProvider
    val adSizeProvider = components.adSizeProvider


    override fun createAd(
        params: BannerPostBidParams,
        requestTime: Long,
        price: Double
    ): Single<AdResult<BannerAd>> {
        // When no unit exists for this price, the request ends with a Failure value, not an Rx
        // error. Otherwise the pair holds the unit's price first and its id second.
        val adUnit = provider.findAdUnitId(price) ?: return Single.just(
            AdResult.Failure(
                adNetwork, "Unable to serve ad due to missing adUnit."
            )
        )
        val adPrice = adUnit.first
        val adUnitId = adUnit.second
        val bannerView = this.bannerView
        val adContext = bannerView?.getClickListener()
        if (bannerView == null || adContext == null) {
            return Single.just(AdResult.Failure(adNetwork, "Not registered."))
        }
        val adView = AdView(bannerView.context)

        // With the size provider enabled, the banner fills the width and takes a per-network
        // height. Otherwise tablets get the leaderboard size and other devices the standard
        // banner.
        val adSize = if (adSizeProvider.isEnabled()) {
            AdSize(
                AdSize.FULL_WIDTH,
                adSizeProvider.getHeightDp(adNetwork)
            )
        } else {
            when (adView.context.isTablet()) {
                true -> AdSize.LEADERBOARD
                false -> AdSize.BANNER
            }
        }
        adView.setAdSize(adSize)
        // The view joins the container when the subscription starts loading.
        adView.adUnitId = adUnitId

        return Single.create { emitter ->
            // Cleared by the listener on load; while still true, cancel removes and destroys the view.
            val dispose = AtomicBoolean(true)
            bannerView.addView(adView)
            // RxJava also runs this hook right after onSuccess. So a failed load or an early
            // cancel removes and destroys the view, while a successful load has already cleared
            // the flag and keeps it.
            emitter.setCancellable {
                if (dispose.get()) {
                    bannerView.removeView(adView)
                    adView.destroy()
                }
            }

            adView.adListener = AdMobDalvaVelListener(
                loader = this,
                params = params,
                adView = adView,
                price = adPrice,
                requestTime = requestTime,
                adUnitId = adUnitId,
                adContext = adContext,
                loaded = dispose,
                emitter = emitter
            )

            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
