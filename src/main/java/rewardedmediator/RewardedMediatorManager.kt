package rewardedmediator

import android.app.Activity
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.core.AdResult
import app.rewarded2.AdsComponents
import app.rewarded2.RewardedLoadListener
import com.applovin.mediation.ads.MaxRewardedAd
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean

/** The rewarded format's mediator (AppLovin MAX): each rewarded load is one MAX request ([load]). */
internal class RewardedMediatorManager(
    var mediatorConfig: mediation.MediatorConfig,
    val di: rewardedmediatordi.RewardedMediatorDi,
    val analyticsParams: ads.impression.MediationAnalyticsParams,
) {
    val components = AdsComponents(di)

    /** Set while a MAX request runs. */
    val loading = AtomicBoolean(false)

    /** Whether a load may ask the mediator: it has started and the config has the format's mediator on. */
    fun isReady(): Boolean = components.isEnabled && mediatorConfig.isEnabled && !loading.get()

    /** A MAX rewarded ad of the config's ad unit (with its extra params) for [activity]; its listener answers. */
    fun load(activity: Activity, impressionId: ImpressionId): Single<AdResult> = Single.create { emitter ->
        loading.set(true)
        emitter.setCancellable { loading.set(false) }
        val unitConfig = components.config.config.rewardedMediatorConfig
        val startTime = components.analytics.getTimeMillis()
        val rewardedAd = MaxRewardedAd.getInstance(unitConfig.adUnitId, activity)
        unitConfig.extraParams.forEach { (key, value) -> rewardedAd.setExtraParameter(key, value) }
        rewardedAd.setListener(RewardedLoadListener(components, impressionId, startTime, rewardedAd, loading, emitter))
        rewardedAd.setRevenueListener(app.max.MaxRevenueListener(components.config, AdFormat2.REWARDED, impressionId, startTime))
        rewardedAd.loadAd()
    }
}
