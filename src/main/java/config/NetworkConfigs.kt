/*
 * Models each ad network's part of the ad config and answers, per network, whether it joins an
 * auction of a given format. Post-bid networks keep their units in price-keyed maps, and
 * isPostBidEligible says yes only for the DALVAVEL auction type and only for formats with units.
 * MAX answers only for the MEDIATOR auction type, through its per-format mediator config, and
 * BidMachine through its own enabled flag. NetworkConfigs bundles the seven post-bid configs.
 */
package config

import ads.auction.AdNetworkConfig
import ads.auction.AuctionConfig
import ads.config.BidConfig
import ads.ironsource2.IronSourcePostBidConfig
import app.ads.AdFormat2
import app.ads.AuctionType
import app.ads.config2.MaxConfig
import app.ads.config2.MediatorConfig
import app.inmobi.config.InMobiConfig
import ads.applovin.AmazonAlsaLorConfig
import com.lorrafen.ads.AdNetwork
import dalvavel.ServerConfig
import unityconfig.UnityConfig
import java.util.SortedMap
import java.util.TreeMap

/** A network's units (ad units, placements, instances or zones) of one format, by price; on when there is one. */
internal data class PostBidUnits(
    override val adUnitIds: SortedMap<Double, String> = TreeMap(),
    override val auctionConfig: AuctionConfig? = null,
) : app.brivitra.DalvaVelConfig, app.dalvavel.DalvaVelConfig, IronSourcePostBidConfig, ServerConfig {
    /**
     * On only when at least one unit is listed, so the default empty map turns the format off.
     * Keys are prices, kept in ascending order by the TreeMap.
     */
    override val isEnabled: Boolean
        get() = adUnitIds.isNotEmpty()
}

/** AdMob's native banner units, with the template that shows them. */
internal data class NativeBannerUnits(
    override val adUnitIds: SortedMap<Double, String> = TreeMap(),
    override val template: Int = 0,
    override val isSmart: Boolean = false,
    override val auctionConfig: AuctionConfig? = null,
) : app.brivitra.DalvaVelBannerNativeConfig {
    /**
     * Like PostBidUnits, on only when a native unit is listed; template and isSmart play no part.
     */
    override val isEnabled: Boolean
        get() = adUnitIds.isNotEmpty()
}

/** Whether a post-bid network takes part in the post-bid auction of a format: when it has units of that format. */
private fun isPostBidEligible(adType: AdFormat2, auctionType: AuctionType, banner: PostBidUnits?, interstitial: PostBidUnits?, rewarded: PostBidUnits?) =
    auctionType == AuctionType.DALVAVEL && when (adType) {
        // A null units object counts as off, since null == true is false. The when has no else, so
        // a new AdFormat2 value stops this from compiling until a branch is added.
        AdFormat2.BANNER -> banner?.isEnabled == true
        AdFormat2.INTERSTITIAL -> interstitial?.isEnabled == true
        AdFormat2.REWARDED -> rewarded?.isEnabled == true
    }

/**
 * AdMob's post-bid units per format; isEligible reads only the banner, interstitial and rewarded
 * units, so the native banner units never decide eligibility.
 */
internal data class AdMobNetworkConfig(
    override val isEnabled: Boolean,
    override val dalvaVelBannerConfig: PostBidUnits,
    override val dalvaVelNativeBannerConfig: NativeBannerUnits,
    override val dalvaVelInterstitialConfig: PostBidUnits,
    override val dalvaVelRewardedConfig: PostBidUnits,
) : interstitial.config.DalvaVelConfigs {
    override val adNetwork get() = AdNetwork.ADMOB
    override fun isEligible(adType: AdFormat2, auctionType: AuctionType) =
        isPostBidEligible(adType, auctionType, dalvaVelBannerConfig, dalvaVelInterstitialConfig, dalvaVelRewardedConfig)
}

/**
 * Google Ad Manager's units, judged by the same per-format rule as AdMob.
 */
internal data class AdManagerNetworkConfig(
    override val isEnabled: Boolean,
    override val dalvaVelBannerConfig: PostBidUnits,
    override val dalvaVelInterstitialConfig: PostBidUnits,
    override val dalvaVelRewardedConfig: PostBidUnits,
) : dalvavel.DalvaVelConfigs {
    override val adNetwork get() = AdNetwork.GOOGLE_AD_MANAGER
    override fun isEligible(adType: AdFormat2, auctionType: AuctionType) =
        isPostBidEligible(adType, auctionType, dalvaVelBannerConfig, dalvaVelInterstitialConfig, dalvaVelRewardedConfig)
}

/**
 * Unity has no banner units, so it passes null for banner and is never eligible for BANNER.
 */
internal data class UnityNetworkConfig(
    override val isEnabled: Boolean,
    override val gameId: String,
    val interstitial: PostBidUnits,
    val rewarded: PostBidUnits,
) : UnityConfig {
    override val adNetwork get() = AdNetwork.UNITY
    override fun isEligible(adType: AdFormat2, auctionType: AuctionType) =
        isPostBidEligible(adType, auctionType, null, interstitial, rewarded)
}

/**
 * BidMachine lists no units: any format is eligible when the network is enabled and the auction is
 * DALVAVEL, and never otherwise.
 */
internal data class BidMachineNetworkConfig(override val isEnabled: Boolean) : AdNetworkConfig {
    override val adNetwork get() = AdNetwork.BIDMACHINE
    override fun isEligible(adType: AdFormat2, auctionType: AuctionType) = isEnabled && auctionType == AuctionType.DALVAVEL
}

/**
 * IronSource passes null for banner, so only interstitial and rewarded can be eligible.
 */
internal data class IronSourceNetworkConfig(
    override val isEnabled: Boolean,
    override val appKey: String,
    override val interstitialConfig: PostBidUnits,
    override val rewardedConfig: PostBidUnits,
) : BidConfig {
    override val adNetwork get() = AdNetwork.IRONSOURCE
    override fun isEligible(adType: AdFormat2, auctionType: AuctionType) =
        isPostBidEligible(adType, auctionType, null, interstitialConfig, rewardedConfig)
}

/**
 * InMobi has units for all three formats, each judged on its own.
 */
internal data class InMobiNetworkConfig(
    override val isEnabled: Boolean,
    override val id: String,
    val banner: PostBidUnits,
    val interstitial: PostBidUnits,
    val rewarded: PostBidUnits,
) : InMobiConfig {
    override val adNetwork get() = AdNetwork.INMOBI
    override fun isEligible(adType: AdFormat2, auctionType: AuctionType) =
        isPostBidEligible(adType, auctionType, banner, interstitial, rewarded)
}

/**
 * Pubnative passes null for rewarded, so REWARDED is never eligible; banner and interstitial
 * follow their units.
 */
internal data class PubnativeNetworkConfig(
    override val isEnabled: Boolean,
    override val appToken: String,
    override val dalvaVelBanner: PostBidUnits,
    override val dalvaVelInterstitial: PostBidUnits,
) : app.ads2.AdConfig {
    override val adNetwork get() = AdNetwork.PUBNATIVE
    override fun isEligible(adType: AdFormat2, auctionType: AuctionType) =
        isPostBidEligible(adType, auctionType, dalvaVelBanner, dalvaVelInterstitial, null)
}

/** AppLovin MAX, the mediator: each format's ad unit, the networks it leaves out, the SDK's extra params. */
internal data class MaxNetworkConfig(
    override val isEnabled: Boolean,
    override val bannerMediatorConfig: MediatorConfig,
    override val bannerDisabledNetworks: Set<AdNetwork>,
    override val interMediatorConfig: MediatorConfig,
    override val interDisabledNetworks: Set<AdNetwork>,
    override val rewardedMediatorConfig: MediatorConfig,
    override val rewardedDisabledNetworks: Set<AdNetwork>,
    override val sdkExtraParams: Map<String, String>,
    override val isCreativeDebuggerEnabled: Boolean,
    override val amazonAlsaLorConfig: AmazonAlsaLorConfig,
) : MaxConfig {
    override val adNetwork get() = AdNetwork.APPLOVIN_MAX
    /**
     * The reverse of the post-bid rule: eligible only in a MEDIATOR auction, then per format by
     * the mediator config's isEnabled; the disabled-network sets play no part. For example,
     * MEDIATOR with an enabled interstitial config gives true for INTERSTITIAL, while DALVAVEL
     * gives false for every format.
     */
    override fun isEligible(adType: AdFormat2, auctionType: AuctionType) = auctionType == AuctionType.MEDIATOR && when (adType) {
        AdFormat2.BANNER -> bannerMediatorConfig.isEnabled
        AdFormat2.INTERSTITIAL -> interMediatorConfig.isEnabled
        AdFormat2.REWARDED -> rewardedMediatorConfig.isEnabled
    }
}

/** The post-bid networks' settings, in the order that AdsSetup makes their providers. */
internal class NetworkConfigs(
    val adMob: AdMobNetworkConfig,
    val unity: UnityNetworkConfig,
    val bidMachine: BidMachineNetworkConfig,
    val ironSource: IronSourceNetworkConfig,
    val inMobi: InMobiNetworkConfig,
    val pubnative: PubnativeNetworkConfig,
    val adManager: AdManagerNetworkConfig,
)
