/*
 * Base listener with empty bodies for every HyBid interstitial and PNAdView callback, so
 * subclasses override only the events they use. It also implements the ni.c_2 lookups and declares
 * abstract hooks for members, timeouts, eligibility and flows. Its companion builds a
 * PlacementInfo and computes a DalvaVelPrice per ad format, taking each price from settings first
 * and from the ads config second.
 */
package ads.interstitial

import app.adformat.AdFormat
import app.adsconfig.AdsConfig
import app.adsconfig.DalvaVelSettings
import app.mediation.NetworkDalvaVelInfo
import app.placement.PlacementInfo
import app.dalvavel.NetworkDalvaVelConfig
import app.dalvavel.DalvaVelPrice
import app.pricing.PriceUtils
import app.utils.NullableUtils
import com.lorrafen.ads.AdNetwork
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import net.pubnative.lite.sdk.views.PNAdView
import java.util.concurrent.TimeUnit

/**
 * Listener base with empty HyBid and PNAdView callbacks plus post-bid helpers.
 */
abstract class InterstitialAdBase : HyBidInterstitialAd.Listener, ni.c_2, PNAdView.Listener {
    /**
     * Returns null when d(type) gives null, otherwise the result of calling get() on what it
     * returned.
     */
    override fun a(type: Class<*>): Any? {
        val provider = d(type) ?: return null
        return provider.get()
    }

    override fun c(type: Class<*>): Set<*> {
        return b(type).get()
    }

    abstract fun copyMember(
        other: ns.b_2,
        member: ns.b_2
    )

    abstract fun initMember(member: ns.b_2)

    open fun fillMember(
        member: ns.b_2,
        collection: Collection<*>
    ) {
        member.D0(collection)
    }

    override fun onAdClick() {}

    override fun onAdImpression() {}

    override fun onAdLoadFailed(e: Throwable?) {}

    override fun onAdLoaded() {}

    override fun onInterstitialClick() {}

    override fun onInterstitialDismissed() {}

    override fun onInterstitialImpression() {}

    override fun onInterstitialLoadFailed(e: Throwable?) {}

    override fun onInterstitialLoaded() {}

    abstract fun getTimeout(config: AdsConfig): Long?

    abstract fun isEligible(
        config: AdsConfig,
        dalvaVel: NetworkDalvaVelConfig
    ): Boolean

    abstract fun createSource(type: gu.h_2): du.n1_2

    abstract fun createFlow(
        type: gu.h_2
    ): du.b0_2

    open fun createResult(
        config: AdsConfig,
        map: LinkedHashMap<AdNetwork, NetworkDalvaVelConfig>,
        network: AdNetwork
    ): NetworkDalvaVelInfo {
        // The last NetworkDalvaVelInfo flag is true only for a positive converted timeout; a
        // result of 0 gives false.
        val timeout = NullableUtils.toMillis(getTimeout(config), TimeUnit.MILLISECONDS, 0L, 0L)
        val value = map[network]
        // A network missing from map is reported disabled without calling isEligible.
        val isEnabled = if (value != null) isEligible(config, value) else false
        return NetworkDalvaVelInfo(
            isEnabled,
            network,
            timeout,
            timeout > 0L
        )
    }

    companion object {
        @JvmStatic
        fun createPlacement(
            value: String?,
            map: Map<String, Any?>?
        ): PlacementInfo {
            // The test flag is computed from the raw value, before a null value is replaced.
            val isTest = com.google.gson.internal.b_2.B(value)
            // A null value becomes an empty string and a null map becomes an empty map, so
            // PlacementInfo never receives nulls.
            return PlacementInfo(
                value ?: "",
                map ?: emptyMap(),
                isTest
            )
        }

        @JvmStatic
        fun calculatePrice(
            configs: AdsConfig?,
            settings: DalvaVelSettings?,
            adType: AdFormat
        ): DalvaVelPrice {
            // Ordinal 0 reads app-open getters, 1 reads interstitial getters and 2 reads rewarded
            // getters. Any other ordinal throws NoWhenBranchMatchedException. The last-resort
            // default is 0.05 for app open and 1.0 for the other two; for example, an interstitial
            // with neither setting nor config price resolves from 1.0.
            val resolvedDalvaVelRate = when (adType.ordinal) {
                0 -> resolvePrice(
                    settings?.appOpenPrice(),
                    configs?.appOpenConfig()?.dalvaVel()?.price(),
                    0.05
                )

                1 -> resolvePrice(
                    settings?.interstitialPrice(),
                    configs?.interstitialConfig()?.dalvaVel()?.price(),
                    1.0
                )

                2 -> resolvePrice(
                    settings?.rewardedPrice(),
                    configs?.rewardedConfig()?.dalvaVel()?.price(),
                    1.0
                )

                else -> throw NoWhenBranchMatchedException()
            }

            // Each format reads its own impression-percent setting, with 0 passed in both default
            // slots of NullableUtils.orDefault.
            val impressionPercent: Int = when (adType.ordinal) {
                0 -> NullableUtils.orDefault(settings?.appOpenImpressionPercent(), 0, false, 0, 14)
                1 -> NullableUtils.orDefault(settings?.interstitialImpressionPercent(), 0, false, 0, 14)
                2 -> NullableUtils.orDefault(settings?.rewardedImpressionPercent(), 0, false, 0, 14)
                else -> throw NoWhenBranchMatchedException()
            }

            return DalvaVelPrice(resolvedDalvaVelRate, impressionPercent)
        }

        @JvmStatic
        fun resolvePrice(
            waterfallValue: Double?,
            configValue: Double?,
            default: Double
        ): Double {
            val zero = 0.0
            // Two NullableUtils.orDefault calls are nested. The waterfall value is the outer
            // input, and the config value, already resolved against default, fills the outer
            // fallback slot. The chosen value then goes through PriceUtils.normalize.
            val value: Double = NullableUtils.orDefault(
                waterfallValue,
                zero,
                true,
                NullableUtils.orDefault(configValue, zero, false, default, 14),
                12
            )
            return PriceUtils.normalize(value)
        }
    }
}
