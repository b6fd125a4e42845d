/*
 * Keeps one banner waterfall together with a weakly held activity and banner host, under the
 * current config. Loads go straight to the waterfall. Showing needs an enabled config and both
 * references still alive. attachView swaps the references and then tries to show, while detachView
 * clears them and cancels. waterfall and config are public vars because ConfigUpdateTask replaces
 * them from outside.
 */
package app.banner

import android.app.Activity
import app.ads.impression.MediationParams
import app.banner2.BannerHost
import app.impression.ImpressionId
import app.monitor.ObservableState
import bannerconfig.BannerConfig
import bannerinfo.BannerInfoProvider
import dependencies.WaterfallDependencies
import qs.n_2
import qs.t_2
import qt.g
import st.a_2
import waterfall.BannerWaterfall
import waterfall.WaterfallSettings
import java.lang.ref.WeakReference

internal class BannerMediator(
    initialConfig: BannerConfig,
    private val dependencies: BannerMediatorDependencies,
    val configHolder: MediationParams,
) {
    private val reloadSignal = a_2<Unit>()
    private val resultSubject = ObservableState<Unit>()

    /**
     * reloadSignal and resultSubject must stay declared above this line, because createWaterfall
     * uses them while the constructor is still running.
     */
    var waterfall: BannerWaterfall = createWaterfall(initialConfig)
    /**
     * Weak references keep the mediator from holding a destroyed activity or view alive.
     */
    var activityRef: WeakReference<Activity> = WeakReference(null)
    var bannerViewRef: WeakReference<BannerHost> = WeakReference(null)
    var config: BannerConfig = initialConfig

    /**
     * Builds fresh WaterfallDependencies on every call and wires the new waterfall's completion to
     * reloadSignal. Nothing here unhooks an earlier waterfall.
     */
    fun createWaterfall(config: BannerConfig): BannerWaterfall {
        val globals = WaterfallDependencies(dependencies.stateStore, WaterfallSettings(dependencies.settingsStore), dependencies.configProvider)

        return BannerWaterfall(globals).apply {
            completion().g(
                onComplete = {
                    reloadSignal.b(Unit)
                }
            )

            resultSubject.setSource(n_2.empty())
        }
    }

    fun isReady(): Boolean {
        return waterfall.isReady()
    }

    fun isLoading(): Boolean {
        return waterfall.isLoading()
    }

    fun loadBanner(
        impressionId: ImpressionId,
        params: BannerMediatorParams?,
        bannerInfoProvider: BannerInfoProvider,
    ): t_2<BannerResult> {
        return waterfall.load(impressionId, params, bannerInfoProvider)
    }

    fun attachView(activity: Activity, bannerHost: BannerHost?) {
        activityRef.clear()
        bannerViewRef.clear()
        activityRef = WeakReference(activity)
        bannerViewRef = WeakReference(bannerHost)

        showBanner()
    }

    fun showBanner() {
        // A disabled config shows nothing, even with a view attached.
        if (config.isEnabled.not()) {
            return
        }

        // Returns silently if either reference was collected or bannerHost was null.
        val activity = activityRef.get() ?: return
        val bannerView = bannerViewRef.get() ?: return
        waterfall.show(activity, bannerView)
    }

    fun detachView() {
        activityRef.clear()
        bannerViewRef.clear()

        // Runs after the references are cleared, so a later showBanner has nothing to show into.
        cancelWaterfall()
    }

    fun cancelWaterfall() {
        waterfall.cancel()
    }
}
