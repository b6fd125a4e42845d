/*
 * Manages a fixed pool of pre-created MAX banner views and turns each load request into a Single
 * of AdLoadResult. init must run first: it builds count views inside the container and marks the
 * loader registered, while release removes and destroys them. requestAd checks SDK, config and
 * registration, claims a free view through its AtomicBoolean and leaves the load to
 * MaxBannerLoadOnSubscribe. LoadListener reports either outcome as a value through onSuccess.
 */
package app.applovin

import ad.banner.BannerClickTracker
import ads.applovin.AdImpressionEvent
import ads.applovin.AppLovinAdapterContract
import ads.banner2.BannerHeightProvider
import ads.size.BannerSizeProvider
import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import device.isTablet
import app.lazy.TimeSource
import banner.request.AdLoadResult
import banner.request.AdRequest
import banner2.BannerPosition
import banner2.BannerView2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.atomic.AtomicBoolean
import alsalor.MaxWrapperProvider
import app.ads.config2.MediatorConfig as MaxBannerConfig
import app.lazy.timeMillis

internal class MaxBannerLoader(provider: MaxWrapperProvider) {

    private val sdk: AppLovinAdapterContract = provider.maxWrapper
    private val clock: TimeSource = provider.clock
    /**
     * Read from the SDK on every access, so each request sees the current banner config.
     */
    val config: MaxBannerConfig
        get() = sdk.config.bannerMediatorConfig
    private val sizeProvider: BannerSizeProvider = provider.components
    /**
     * Number of views init creates; a value below 1 creates none, and every request then fails
     * with "No Loader.".
     */
    val count: Int = provider.priority
    private val loaders = mutableListOf<MaxBannerView>()
    private var registered = false
    val adaptiveCheck: BannerHeightProvider = provider.adaptiveCheck
    private var container: BannerView2? = null

    val initCompletable: Completable
        get() = sdk.initCompletable

    fun isSdkReady(): Boolean = sdk.isInitialized

    val isAvailable: Boolean
        get() = isSdkReady() && config.isEnabled

    /**
     * loadTime is taken before any check; each failed check is returned as a Failure value, and
     * the first failing check decides the message.
     */
    fun requestAd(impressionId: ImpressionId, request: AdRequest): Single<AdLoadResult> {
        val loadTime = clock.timeMillis
        val bannerConfig = config
        if (!isSdkReady()) {
            return Single.just(AdLoadResult.Failure("Not initialized.", null))
        }
        if (!bannerConfig.isEnabled) {
            return Single.just(AdLoadResult.Failure("Disabled.", null))
        }
        if (!isAvailable) {
            return Single.just(AdLoadResult.Failure("Limited.", null))
        }
        if (!registered) {
            return Single.just(AdLoadResult.Failure("Not registered.", null))
        }
        val position = container?.getPosition()
            ?: return Single.just(AdLoadResult.Failure("Not registered.", null))

        // Claims the first loader that is not in use yet
        val bannerView = loaders.firstOrNull {
            // getAndSet stops at the first free view and claims it atomically; e.g. with A claimed
            // and B and C free, B is claimed and C is left untouched.
            !it.claimed.getAndSet(true)
        } ?: return Single.just(AdLoadResult.Failure("No Loader.", null))

        // The view is claimed here, when requestAd runs, while the load itself runs in
        // MaxBannerLoadOnSubscribe on subscription.
        return Single.create(
            MaxBannerLoadOnSubscribe(bannerView, this, impressionId, loadTime, request, position)
        )
    }

    /**
     * A second call before release is ignored, keeping the first container and views.
     */
    fun init(activity: Activity, container: BannerView2) {
        if (registered) {
            // Already initialized.
            return
        }

        // Save container for later use.
        this.container = container

        for (n in 1..count) {
            MaxBannerView(
                adUnitId = config.adUnitId,
                format = if (activity.isTablet) {
                    MaxAdFormat.LEADER
                } else {
                    MaxAdFormat.BANNER
                },
                activity = activity
            ).also {
                it.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )

                it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")

                // Disables MAX internal retry attempts.
                it.setExtraParameter("disable_auto_retries", "true")

                // Disables ad precaching.
                it.setExtraParameter("disable_precache", "true")

                if (!activity.isTablet) {
                    it.setExtraParameter("force_banner", "true")
                }

                // Config extras are set after the fixed parameters, so a config entry with the
                // same key is the last value set.
                config.extraParams.forEach { (key, value) ->
                    it.setExtraParameter(key, value)
                }

                if (adaptiveCheck.isEnabled()) {
                    it.setExtraParameter("adaptive_banner", "true")
                }

                // Auto refresh is stopped, so the view does not refresh on its own.
                it.stopAutoRefresh()

                loaders += it
                container.addBannerView(it)
            }
        }

        registered = true
    }

    /**
     * Clearing registered first makes later requests fail with "Not registered."; views leave the
     * container before being destroyed, and the emptied pool lets init run again.
     */
    fun release() {
        registered = false
        loaders.forEach {
            this.container?.removeBannerView(it)
            it.destroy()
        }
        container = null
        loaders.clear()
    }

    /**
     * Reports the result of one MAX load to the Single's emitter; both callbacks use onSuccess.
     */
    class LoadListener(
        private val loader: MaxBannerLoader,
        val impressionId: ImpressionId,
        val loadTime: Long, val params: AdRequest,
        private val bannerPosition: BannerPosition,
        val bannerView: MaxBannerView,
        val claimed: AtomicBoolean,
        val callback: SingleEmitter<AdLoadResult>
    ) : MaxAdListenerAdapter() {
        /**
         * The failure keeps MAX's message and its waterfall, tagged with this request's impression
         * id and the banner format.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            callback.onSuccess(
                AdLoadResult.Failure(
                    message = error.message,
                    waterfall = MaxWaterfalls.of(
                        error.waterfall,
                        impressionId,
                        AdFormat2.BANNER
                    )
                )
            )
        }

        override fun onAdLoaded(ad: MaxAd) {
            // Times are the request's loadTime and the clock's time at load; revenue, network and
            // creative details come from the loaded MaxAd and the country code from the SDK.
            val impression = AdImpressionEvent(
                AdFormat2.BANNER,
                impressionId,
                loadTime,
                loader.clock.timeMillis,
                ad.creativeId,
                ad.revenue,
                ad.networkPlacement,
                ad.networkName,
                loader.sdk.countryCode,
                MaxAdSource.of(ad)
            )
            val clickTracker = BannerClickTracker(
                adData = impression,
                position = bannerPosition,
                placement = params.placement,
                components = loader.sizeProvider
            )
            // The banner wraps the same pooled view that performed the load.
            val banner = MaxBannerContainer(bannerView, impression, clickTracker)

            // From here requestAd may pick this view again.
            claimed.set(false)

            callback.onSuccess(
                AdLoadResult.Success(
                    banner = banner,
                    waterfall = MaxWaterfalls.of(
                        ad.waterfall,
                        impressionId,
                        AdFormat2.BANNER
                    )
                )
            )
        }
    }

    /** Whether the views are in a container (between [init] and [release]). */
    val isRegistered: Boolean
        get() = registered

    /** The MAX adapter, under the name that the banners' revenue listener reads. */
    @JvmField
    internal val adapterContract: AppLovinAdapterContract = sdk
}
