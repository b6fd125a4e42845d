package ads.mediatorloader

import adconfig2.AdLoadResult
import android.app.Activity
import app.ads.AdFormat2
import app.ads.config2.MediatorConfig
import app.ads.impression.ImpressionId
import app.max.InterstitialLoadListener
import app.max.MaxRevenueListener
import com.applovin.mediation.ads.MaxInterstitialAd
import interstitialmediator.InterstitialMediatorManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * The mediator's interstitial request: a MAX interstitial of the config's ad unit (with its extra params) for
 * [activity], loaded once subscribed; its listener answers with the ad unit or the error. The loader counts as
 * loading until the request ends, and the ad's revenue, once it shows, goes to the mediator as its impression.
 */
internal class MediatorLoadOnSubscribe(
    private val mediatorConfig: MediatorConfig,
    private val activity: Activity,
    private val loader: InterstitialMediatorManager.Loader,
    private val impressionId: ImpressionId,
    private val startTime: Long,
) : SingleOnSubscribe<AdLoadResult> {

    override fun subscribe(emitter: SingleEmitter<AdLoadResult>) {
        loader.loading.set(true)
        emitter.setCancellable { loader.loading.set(false) }
        val interstitial = MaxInterstitialAd(mediatorConfig.adUnitId, activity)
        mediatorConfig.extraParams.forEach { (key, value) -> interstitial.setExtraParameter(key, value) }
        val dependencies = loader.maxDependencies
        interstitial.setListener(
            InterstitialLoadListener(dependencies, impressionId, startTime, interstitial, loader.loading, emitter)
        )
        interstitial.setRevenueListener(
            MaxRevenueListener(dependencies.config, AdFormat2.INTERSTITIAL, impressionId, startTime)
        )
        interstitial.loadAd()
    }
}
