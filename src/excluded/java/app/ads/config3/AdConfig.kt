/*
 * Builds per-format ad network settings objects from an optional ads config DTO. Each builder
 * takes its format's price map from a subclass hook and copies it into a fresh TreeMap with
 * converted keys. It then decides eligibility from the constructor's kind and those prices, passes
 * the format's settings block and adType to calculatePrice, and wraps the three results in that
 * format's config type. The Google builder skips prices and checks BIDMACHINE alone. A null config
 * is carried through every step by safe calls and nullable parameters.
 */
package app.ads.config3

import ads.config2.AdsConfigDto
import app.ads.AdFormat2
import app.adsettings.Resettable
import app.core2.MicrosConverter
import ads.ironsource2.IronSourcePostBidConfigImpl
import app.mediation.InMobiDalvaVelConfigImpl
import app.networks.checkNetwork
import app.dalvavel.DalvaVelConfigImpl
import com.lorrafen.ads.AdNetwork
import java.util.NavigableMap
import java.util.SortedMap
import java.util.TreeMap

/**
 * Base ad config.
 */
internal abstract class AdConfig(
    val adType: AdFormat2,
    private val kind: Int
) : Resettable() {

    /**
     * Returns a sorted map of banner prices, or null if there are none.
     */
    protected abstract fun getBannerPrices(adsConfig: AdsConfigDto?): SortedMap<Double, String>?

    /**
     * Returns a sorted map of network prices, or null if there are none.
     */
    protected abstract fun getNetworkPrices(adsConfig: AdsConfigDto?): NavigableMap<Double, String>?

    /**
     * Returns a sorted map of interstitial prices, or null if there are none.
     */
    protected abstract fun getInterstitialPrices(adsConfig: AdsConfigDto?): NavigableMap<Double, String>?

    /**
     * Returns a sorted map of native prices, or null if there are none.
     */
    protected abstract fun getNativePrices(adsConfig: AdsConfigDto?): NavigableMap<Double, String>?

    /**
     * Returns a sorted map of rewarded prices, or null if there are none.
     */
    protected abstract fun getRewardedPrices(adsConfig: AdsConfigDto?): NavigableMap<Double, String>?

    fun createBannerSettings(adsConfig: AdsConfigDto?): DalvaVelConfigImpl {
        // Null source prices become an empty map, which makes hasNetwork false whatever
        // checkNetwork returns.
        val prices = normalizePrices(getBannerPrices(adsConfig))
        val hasNetwork = hasEligibleNetwork(adsConfig, prices)
        val settings = adsConfig?.networksConfig?.banner?.settings
        // settings is null when any link of the chain is null; calculatePrice receives it as-is,
        // together with adType.
        val faultRate = calculatePrice(adsConfig, settings, adType)

        return DalvaVelConfigImpl(faultRate, prices, hasNetwork)
    }

    /**
     * Same steps as the banner builder, but with the rewarded prices and settings block.
     */
    fun createRewardedSettings(adsConfig: AdsConfigDto?): brivitra.DalvaVelConfigImpl {
        val prices = normalizePrices(getRewardedPrices(adsConfig))
        val hasNetwork = hasEligibleNetwork(adsConfig, prices)
        val settings = adsConfig?.networksConfig?.rewarded?.settings
        val faultRate = calculatePrice(adsConfig, settings, adType)

        return brivitra.DalvaVelConfigImpl(faultRate, prices, hasNetwork)
    }

    fun createInterstitialSettings(adsConfig: AdsConfigDto?): InMobiDalvaVelConfigImpl {
        val prices = normalizePrices(getInterstitialPrices(adsConfig))
        val hasNetwork = hasEligibleNetwork(adsConfig, prices)
        val settings = adsConfig?.networksConfig?.interstitial?.settings
        val faultRate = calculatePrice(adsConfig, settings, adType)

        return InMobiDalvaVelConfigImpl(faultRate, prices, hasNetwork)
    }

    fun createNativeSettings(adsConfig: AdsConfigDto?): nativead.NativeDalvaVelConfigImpl {
        val prices = normalizePrices(getNativePrices(adsConfig))
        val hasNetwork = hasEligibleNetwork(adsConfig, prices)
        val settings = adsConfig?.networksConfig?.native?.settings
        val faultRate = calculatePrice(adsConfig, settings, adType)

        return nativead.NativeDalvaVelConfigImpl(faultRate, prices, hasNetwork)
    }

    /**
     * Unlike the other builders, this one uses no prices and ignores kind: eligibility is
     * BIDMACHINE alone, and the constructor takes hasNetwork before faultRate.
     */
    fun createGoogleSettings(adsConfig: AdsConfigDto?): bidmachine.DalvaVelConfigImpl {
        val hasNetwork = checkNetwork(adsConfig, adType, AdNetwork.BIDMACHINE)
        val settings = adsConfig?.networksConfig?.bidMachine?.settings
        val faultRate = calculatePrice(adsConfig, settings, adType)

        return bidmachine.DalvaVelConfigImpl(hasNetwork, faultRate)
    }

    /**
     * Same steps, using the network prices and the network settings block.
     */
    fun createNetworkSettings(adsConfig: AdsConfigDto?): IronSourcePostBidConfigImpl {
        val prices = normalizePrices(getNetworkPrices(adsConfig))
        val hasNetwork = hasEligibleNetwork(adsConfig, prices)
        val settings = adsConfig?.networksConfig?.network?.settings
        val faultRate = calculatePrice(adsConfig, settings, adType)

        return IronSourcePostBidConfigImpl(faultRate, prices, hasNetwork)
    }

    /**
     * Builds a new TreeMap rather than editing the input, so the result is always non-null and the
     * caller's map is left unchanged.
     */
    private fun normalizePrices(prices: SortedMap<Double, String>?): TreeMap<Double, String> {
        return TreeMap<Double, String>().apply {
            // Keys go through MicrosConverter.microsToUnits; if two keys convert to the same
            // result, put keeps the value of the later key in the source's iteration order.
            prices?.forEach { (price, value) ->
                put(MicrosConverter.microsToUnits(price), value)
            }
        }
    }

    /**
     * kind picks which network must be enabled for adType, and every branch also needs at least
     * one price. Example: kind 2 with prices present returns checkNetwork for INMOBI.
     */
    private fun hasEligibleNetwork(adsConfig: AdsConfigDto?, prices: TreeMap<Double, String>): Boolean {
        return when (kind) {
            1 -> checkNetwork(adsConfig, adType, AdNetwork.GOOGLE_AD_MANAGER) && prices.isNotEmpty()
            2 -> checkNetwork(adsConfig, adType, AdNetwork.INMOBI) && prices.isNotEmpty()
            3 -> checkNetwork(adsConfig, adType, AdNetwork.IRONSOURCE) && prices.isNotEmpty()
            // kind values outside 1 to 4, including 0, fall through to the UNITY check.
            4 -> checkNetwork(adsConfig, adType, AdNetwork.PUBNATIVE) && prices.isNotEmpty()
            else -> checkNetwork(adsConfig, adType, AdNetwork.UNITY) && prices.isNotEmpty()
        }
    }

}
