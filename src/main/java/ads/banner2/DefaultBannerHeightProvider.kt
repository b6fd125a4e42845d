package ads.banner2

import android.app.Activity
import android.content.res.Resources
import banner3.BannerModule
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdkUtils
import com.lorrafen.ads.AdNetwork
import com.unity3d.player.R
import bannerconfig.BannerConfig

internal class DefaultBannerHeightProvider(
    config: BannerConfig,
    private val resources: Resources
) : BannerHeightProvider {

    /**
     * Read once at construction, so later config changes do not toggle adaptive sizing.
     */
    private val enabled: Boolean = config.isAdaptiveBannerEnabled()

    private var adaptiveHeightPx: Int = 0
    private var adaptiveHeightDp: Int = 0

    override fun getHeightPx(
        adNetwork: AdNetwork
    ): Int {

        return clampHeight(
            adNetwork,
            resources.getDimensionPixelSize(R.dimen.easy_banner_height),
            adaptiveHeightPx
        ).also {
            BannerModule.d("getHeightPx adNetwork = $adNetwork, result = $it")
        }
    }

    override fun getHeightDp(
        adNetwork: AdNetwork
    ): Int {

        // The dp value is the px value divided by density, truncated. For example, 150 px at
        // density 3.0 gives 50 dp.
        return clampHeight(
            adNetwork,
            (resources.getDimensionPixelSize(R.dimen.easy_banner_height) /
                    resources.displayMetrics.density).toInt(),
            adaptiveHeightDp
        ).also {
            BannerModule.d("defaultHeight adNetwork = $adNetwork, result = $it")
        }
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun updateSize(
        activity: Activity
    ) {
        // Measured only once: a nonzero px height marks the adaptive size as known, so later calls
        // do nothing.
        if (enabled && adaptiveHeightPx == 0) {
            adaptiveHeightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).height
            adaptiveHeightPx = AppLovinSdkUtils.dpToPx(activity, adaptiveHeightDp)
            BannerModule.d("adaptiveHeight = $adaptiveHeightDp")
        }
    }

    /**
     * Only Google Ad Manager and AdMob, including their dalvavel variants, are raised to the
     * adaptive height. For example, a fixed 50 with an adaptive 60 gives 60. Other networks, a
     * disabled provider, or an unmeasured size (0) keep the fixed height.
     */
    private fun clampHeight(
        adNetwork: AdNetwork,
        height: Int,
        adaptiveHeight: Int
    ): Int {

        return if (!enabled || adaptiveHeight == 0) {
            height
        } else {
            when (adNetwork) {
                AdNetwork.GOOGLE_AD_MANAGER,
                AdNetwork.GOOGLE_AD_MANAGER_DALVAVEL,
                AdNetwork.ADMOB,
                AdNetwork.ADMOB_DALVAVEL -> height.coerceAtLeast(adaptiveHeight)
                else -> height
            }
        }
    }

    override fun getContainerHeight(): Int {

        // The container is never smaller than the fixed dimension. It grows to the adaptive height
        // whatever the network.
        return if (!enabled || adaptiveHeightPx == 0) {
            resources.getDimensionPixelSize(R.dimen.easy_banner_height)
        } else {
            adaptiveHeightPx.coerceAtLeast(resources.getDimensionPixelSize(R.dimen.easy_banner_height))
        }
    }

    /** [updateSize], under the name that the banner controller measures by. */
    fun update(activity: Activity) = updateSize(activity)

    /** A new banner container is made: its adaptive height is measured anew. */
    fun start() {
        adaptiveHeightPx = 0
        adaptiveHeightDp = 0
    }
}
