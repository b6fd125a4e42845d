/*
 * Converts a nullable ads configuration object into one immutable AdsSettings tree, with defaults
 * filled in wherever a value is missing or fails a check. toAdConfig first resolves the master
 * switch and the mediator networks. It then builds the per-network settings: the MAX block, AdMob,
 * ad unit, the three app-key networks and app open. Those results are gathered into two lookup
 * maps, and the banner, interstitial and rewarded sections read both maps. Limits and the flag are
 * built last. The per-section field mappers are created once with the instance and reused on every
 * call.
 */
package mediation.config

import androidx.viewpager2.widget.d_2

import com.lorrafen.ads.AdNetwork

import java.util.concurrent.TimeUnit

import adtype.AdType
import adtypes.BannerConfigMapper
import adtypes.BannerDelays
import adtypes.InterstitialConfigMapper
import adtypes.InterstitialDelays
import adtypes.RewardedConfigMapper
import adtypes.RewardedDelays
import adtypes.StepComparator
import admobmapper.AdMobConfigMapper
import admobsettings.AdMobSettings
import admobunits.AdMobBannerSettings
import adunitmapper.AdUnitConfigMapper
import adunitsettings.AdUnitSettings
import appopen.AppOpenMapper
import appopensettings.AppOpenSettings
import banner.BannerSettings
import bannermode.BannerMode
import bannernetwork.BannerNetworkMapper
import bannernetworksettings.BannerNetworkSettings
import ads.config2.AdsConfigDto
import flag.FlagSettings
import interstitial.InterstitialSettings
import interstitial.PlacementLimit
import interstitialnetwork.InterstitialNetworkMapper
import interstitialnetworksettings.InterstitialNetworkSettings
import limits.LimitsSettings
import mapping.AdTypeMappings
import maxmapper.MaxConfigMapper
import maxsettings.MaxSettings
import nativenetwork.NativeNetworkMapper
import nativenetworksettings.NativeNetworkSettings
import network.NetworkSettings
import rewarded.RewardedSettings
import rewardednetworksettings.RewardedNetworkSettings
import settings.AdsSettings
import util.ConfigValues
import util.LimitsMapper
import visibility.AppOpenVisibility

/**
 * Holds no mutable state of its own; each toAdConfig call reads only its argument and the mapper
 * fields, so repeated calls with the same input build equal trees.
 */
class MediationConfigMapper {

    // Mappers

    val networkMapper = MaxConfigMapper()
    /**
     * Drives the AdMob section: its interstitial, banner, rewarded and native unit mappers feed
     * AdMobSettings.
     */
    val placementMapper = AdMobConfigMapper(0)
    /**
     * Supplies the banner, interstitial and rewarded unit mappers whose results make up
     * AdUnitSettings.
     */
    val adUnitMapper = AdUnitConfigMapper()
    /**
     * Its interstitial and rewarded unit mappers feed BannerNetworkSettings.
     */
    val bannerMapper = BannerNetworkMapper()
    /**
     * Its interstitial and rewarded unit mappers feed InterstitialNetworkSettings.
     */
    val interstitialMapper = InterstitialNetworkMapper(0)
    /**
     * Read through its members a, b and c, whose results go into RewardedNetworkSettings in that
     * order.
     */
    val rewardedMapper = d_2()
    /**
     * Its interstitial and rewarded unit mappers feed NativeNetworkSettings.
     */
    val nativeMapper = NativeNetworkMapper(0)
    /**
     * Its banner, interstitial and rewarded unit mappers feed AppOpenSettings.
     */
    val appOpenMapper = AppOpenMapper()
    /**
     * Despite its name, this BannerConfigMapper builds the dalvaVel and mediator parts of the
     * banner section.
     */
    val consentMapper = BannerConfigMapper()
    /**
     * This InterstitialConfigMapper builds the dalvaVel and mediator parts of the interstitial
     * section.
     */
    val rewardMapper = InterstitialConfigMapper()
    /**
     * This RewardedConfigMapper builds the dalvaVel and mediator parts of the rewarded section.
     */
    val adaptiveMapper = RewardedConfigMapper()
    val sdkConfigMapper = LimitsMapper()

    // Utils

    val jsonHelper = ConfigValues()
    /**
     * Fallback for a mediator network that is absent or not recognised, and the default passed to
     * every mapMediator call.
     */
    val defaultNetwork = AdNetwork.APPLOVIN_MAX

    /**
     * Accepts null. A null or disabled config is mapped exactly like an empty one, so every
     * section still comes back populated with defaults rather than null.
     */
    fun toAdConfig(config: AdsConfigDto?): AdsSettings {
        // A missing enabled value counts as true, so only an explicit false turns the config off.
        val isEnabled = ConfigValues.toBoolean(config?.enabled, true)
        // When the switch is off, validConfig becomes null and every read below falls to its
        // default, while isEnabled itself is still passed to AdsSettings.
        val validConfig: AdsConfigDto? = config.takeIf { isEnabled }

        // Mediator networks named in the banner, interstitial and rewarded configs
        val networks = listOf(
            validConfig?.banner?.mediator?.network,
            validConfig?.interstitial?.mediator?.network,
            validConfig?.rewarded?.mediator?.network
        ).mapNotNull { rawValue ->
            rawValue?.let { AdNetwork.fromValue(it) } ?: defaultNetwork
        }.toSet()
        // Each of the three entries maps to a network, because a null value or a null fromValue
        // result becomes defaultNetwork, so the set has one to three members. toSet keeps
        // insertion order, which makes the banner's network the main one. Example: banner "x"
        // unrecognised and interstitial missing both give APPLOVIN_MAX, so the set is
        // {APPLOVIN_MAX}.
        val mainNetwork = networks.firstOrNull() ?: defaultNetwork

        // Networks
        val hasAppLovinMax = AdNetwork.APPLOVIN_MAX in networks

        // Mediation props
        val mediationProps = validConfig?.networks?.max?.adTypes

        // Each of these three results exposes an enabled flag that is read when isMetaSASBidding
        // is computed.
        val isBannerDisabled = AdTypeMappings.toMaxAdType(
            mediationProps?.bannerAdUnitId,
            mediationProps?.bannerOptions
        )
        val isInterstitialDisabled = AdTypeMappings.toMaxAdType(
            mediationProps?.interstitialAdUnitId,
            mediationProps?.interstitialOptions
        )
        val isRewardedDisabled = AdTypeMappings.toMaxAdType(
            mediationProps?.rewardedAdUnitId,
            mediationProps?.rewardedOptions
        )
        // True only when APPLOVIN_MAX is among the resolved networks and at least one of the three
        // MAX ad-type results is enabled. A missing mediator entry already resolves to
        // APPLOVIN_MAX, so for a disabled config only the second condition decides.
        val isMetaSASBidding = hasAppLovinMax &&
                (isBannerDisabled.enabled || isInterstitialDisabled.enabled || isRewardedDisabled.enabled)
        val kmmPlacementsMap = mediationProps?.placements ?: emptyMap()
        // These three sets are read from the bannerNetworks, interstitialNetworks and
        // rewardedNetworks fields respectively, whatever their variable names say.
        val adMobWaterfallNetworks = ConfigValues.toSet(mediationProps?.bannerNetworks)
        val applovinMaxWaterfallNetworks = ConfigValues.toSet(mediationProps?.interstitialNetworks)
        val metaBiddingNetworks = ConfigValues.toSet(mediationProps?.rewardedNetworks)
        // Partial load stays off unless the config sets it.
        val isPartialLoadEnabled =
            ConfigValues.toBoolean(validConfig?.networks?.max?.partialLoad, false)

        // AppOpen
        val appOpenSessionDepth = validConfig?.networks?.appOpen?.sessionDepth
        // The visibility block is passed to AppOpenVisibility both as read and after conversion
        // through b_2.B. Each session-depth field is null when sessionDepth is missing.
        val appOpenVisibilityConfig = validConfig?.networks?.appOpen?.visibility
        val appOpenVisibilityApps = com.google.gson.internal.b_2.B(appOpenVisibilityConfig)
        val appOpenVisibility = AppOpenVisibility(
            appOpenVisibilityConfig,
            appOpenSessionDepth?.coldStart,
            appOpenSessionDepth?.hotStartDepth,
            appOpenSessionDepth?.allActivities,
            appOpenSessionDepth?.backgroundTime,
            appOpenVisibilityApps
        )

        // Also becomes the only entry of mediatorNetworks further down.
        val maxSettings = MaxSettings(
            isMetaSASBidding,
            isBannerDisabled,
            isInterstitialDisabled,
            isRewardedDisabled,
            kmmPlacementsMap,
            adMobWaterfallNetworks,
            applovinMaxWaterfallNetworks,
            metaBiddingNetworks,
            isPartialLoadEnabled,
            appOpenVisibility
        )

        // AdMob SDK
        val adMobInterstitial = placementMapper.interstitialUnitMapper.mapAdMobUnit(validConfig)
        val adMobBannerMapper = placementMapper.bannerUnitMapper
        // Units are read and then sorted before both the enabled check and the settings use them,
        // so both see the same order.
        val adMobBannerUnits = adMobBannerMapper.sortUnits(adMobBannerMapper.readUnits(validConfig))
        // The mode below takes the first BannerMode whose name equals this config's mode. A
        // missing or unmatched name, or a match whose value is 0, gives 1.
        val adMobBannerConfig = validConfig?.networks?.admob?.banner
        // Unknown or missing mode falls back to the first one
        val adMobBannerMode = BannerMode.all()
            .firstOrNull { BannerMode.nameOf(it) == adMobBannerConfig?.mode }
            ?.takeIf { it != 0 } ?: 1
        // Adaptive banners are on unless the config turns them off.
        val isAdMobBannerAdaptive = ConfigValues.toBoolean(adMobBannerConfig?.adaptive, true)
        val isAdMobBannerEnabled = adMobBannerMapper.isEnabled(validConfig, adMobBannerUnits)
        val adMobBannerPlacement =
            AdTypeMappings.toPlacement(validConfig, adMobBannerConfig, AdType.BANNER)
        val adMobBanner = AdMobBannerSettings(
            adMobBannerUnits,
            isAdMobBannerEnabled,
            adMobBannerPlacement,
            adMobBannerMode,
            isAdMobBannerAdaptive
        )
        val adMobRewarded = placementMapper.rewardedUnitMapper.mapAdMobUnit(validConfig)
        val adMobNative = placementMapper.nativeUnitMapper.mapAdMobUnit(validConfig)
        // The AdMob block counts as enabled when any one of its four formats is enabled.
        val adMobSettings = AdMobSettings(
            adMobInterstitial.enabled || adMobBanner.enabled || adMobRewarded.enabled || adMobNative.enabled,
            adMobInterstitial,
            adMobBanner,
            adMobRewarded,
            adMobNative
        )

        // Ad unit id
        val adUnitBanner = adUnitMapper.bannerUnitMapper.mapAdUnit(validConfig)
        val adUnitInterstitial = adUnitMapper.interstitialUnitMapper.mapAdUnit(validConfig)
        val adUnitRewarded = adUnitMapper.rewardedUnitMapper.mapAdUnit(validConfig)
        // Enabled when at least one of the banner, interstitial or rewarded ad units is enabled.
        val adUnitSettings = AdUnitSettings(
            adUnitBanner.enabled || adUnitInterstitial.enabled || adUnitRewarded.enabled,
            adUnitBanner,
            adUnitInterstitial,
            adUnitRewarded
        )

        // Networks that need an app key
        val youtubeAdUnitId = validConfig?.networks?.bannerNetwork?.appKey.orEmpty()
        val bannerNetworkInterstitial =
            bannerMapper.interstitialUnitMapper.mapBannerNetworkUnit(validConfig)
        val bannerNetworkRewarded = bannerMapper.rewardedUnitMapper.mapBannerNetworkUnit(validConfig)
        // Needs both an enabled unit and a non-empty app key. Example: interstitial enabled but
        // appKey missing gives "" and false.
        val checkYoutubeId = (bannerNetworkInterstitial.enabled || bannerNetworkRewarded.enabled) &&
                youtubeAdUnitId.isNotEmpty()
        val bannerNetworkSettings = BannerNetworkSettings(
            checkYoutubeId,
            youtubeAdUnitId,
            bannerNetworkInterstitial,
            bannerNetworkRewarded
        )

        val interstitialNetworkKey = validConfig?.networks?.interstitialNetwork?.appKey.orEmpty()
        val interstitialNetworkInterstitial =
            interstitialMapper.interstitialUnitMapper.mapInterstitialNetworkUnit(validConfig)
        val interstitialNetworkRewarded =
            interstitialMapper.rewardedUnitMapper.mapInterstitialNetworkUnit(validConfig)
        // Same rule as the banner network: at least one enabled unit and a non-empty app key.
        val isInterstitialNetworkEnabled =
            (interstitialNetworkInterstitial.enabled || interstitialNetworkRewarded.enabled) &&
                    interstitialNetworkKey.isNotEmpty()
        val interstitialNetworkSettings = InterstitialNetworkSettings(
            isInterstitialNetworkEnabled,
            interstitialNetworkKey,
            interstitialNetworkInterstitial,
            interstitialNetworkRewarded
        )

        val rewardedNetworkKey = validConfig?.networks?.rewardedNetwork?.appKey.orEmpty()
        val rewardedNetworkBanner = rewardedMapper.a.mapRewardedNetworkUnit(validConfig)
        val rewardedNetworkInterstitial = rewardedMapper.b.mapRewardedNetworkUnit(validConfig)
        val rewardedNetworkRewarded = rewardedMapper.c.mapRewardedNetworkUnit(validConfig)
        // Here any of three units (from a, b and c) is enough, provided the key is non-empty.
        val isRewardedNetworkEnabled = rewardedNetworkKey.isNotEmpty() &&
                (rewardedNetworkBanner.enabled || rewardedNetworkInterstitial.enabled || rewardedNetworkRewarded.enabled)
        val rewardedNetworkSettings = RewardedNetworkSettings(
            isRewardedNetworkEnabled,
            rewardedNetworkKey,
            rewardedNetworkBanner,
            rewardedNetworkInterstitial,
            rewardedNetworkRewarded
        )

        val nativeNetworkKey = validConfig?.networks?.nativeNetwork?.appKey.orEmpty()
        val nativeNetworkInterstitial =
            nativeMapper.interstitialUnitMapper.mapNativeNetworkUnit(validConfig)
        val nativeNetworkRewarded = nativeMapper.rewardedUnitMapper.mapNativeNetworkUnit(validConfig)
        // The key must be non-empty and the interstitial or rewarded unit enabled.
        val isNativeNetworkEnabled = nativeNetworkKey.isNotEmpty() &&
                (nativeNetworkInterstitial.enabled || nativeNetworkRewarded.enabled)
        val nativeNetworkSettings = NativeNetworkSettings(
            isNativeNetworkEnabled,
            nativeNetworkKey,
            nativeNetworkInterstitial,
            nativeNetworkRewarded
        )

        val appOpenBanner = appOpenMapper.bannerUnitMapper.mapAppOpenUnit(validConfig)
        val appOpenInterstitial = appOpenMapper.interstitialUnitMapper.mapAppOpenUnit(validConfig)
        val appOpenRewarded = appOpenMapper.rewardedUnitMapper.mapAppOpenUnit(validConfig)
        // Enabled when any of its three formats is enabled; unlike the keyed networks, no app key
        // is required.
        val appOpenSettings = AppOpenSettings(
            appOpenBanner.enabled || appOpenInterstitial.enabled || appOpenRewarded.enabled,
            appOpenBanner,
            appOpenInterstitial,
            appOpenRewarded
        )

        // Keyed by the network of maxSettings; mapMediator receives this map for all three ad
        // formats.
        val mediatorNetworks = listOf(maxSettings).associateBy { it.adNetwork }
        // Keyed by each settings object's adNetwork.value. If two objects reported the same value,
        // associateBy would keep the later one in this list.
        val networkSettings = listOf<NetworkSettings>(
            adMobSettings,
            adUnitSettings,
            bannerNetworkSettings,
            interstitialNetworkSettings,
            rewardedNetworkSettings,
            nativeNetworkSettings,
            appOpenSettings
        ).associateBy { it.adNetwork.value }
        // AdMob settings also serve the native AdMob network
        val dalvaVelNetworks = networkSettings + (AdNetwork.ADMOB_NATIVE.value to adMobSettings)

        // Banner
        val bannerConfig = validConfig?.banner
        // dalvaVelNetworks must be complete before this call. The interstitial and rewarded
        // sections reuse the same map.
        val bannerDalvaVel = consentMapper.dalvaVelMapper.mapDalvaVel(validConfig, dalvaVelNetworks)
        // Banner, interstitial and rewarded each resolve their mediator from the same single-entry
        // map and defaultNetwork.
        val bannerMediator =
            consentMapper.mediatorMapper.mapMediator(validConfig, mediatorNetworks, defaultNetwork)
        // Either a mediator or a dalvaVel setup is enough to give the banner a mediation path.
        val hasBannerMediation = bannerMediator.enabled || bannerDalvaVel.enabled
        // Empty strings are dropped and duplicates collapse. A missing list gives an empty set,
        // which keeps the banner disabled.
        val bannerAdUnits = bannerConfig?.adUnits?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        // All three conditions must hold: the switch (default true), some mediation path and at
        // least one ad unit.
        val isBannerEnabled = ConfigValues.toBoolean(bannerConfig?.enabled, true) &&
                hasBannerMediation && bannerAdUnits.isNotEmpty()
        // Delays are kept only when every one of them passes the check
        val bannerRetryDelays = (bannerConfig?.retryDelays
            ?.takeIf { delays ->
                delays.isNotEmpty() && delays.all { ConfigValues.isAtLeast(it, TimeUnit.SECONDS, 2L) }
            }
            ?: BannerDelays.DEFAULT)
            .map { TimeUnit.SECONDS.toMillis(it) }
        // Steps are sorted by StepComparator and kept only if the first one has index 0;
        // otherwise, or when steps are missing or empty, a single step built from null is used.
        val bannerSteps = bannerConfig?.steps
            ?.map { BannerConfigMapper.toStep(it) }
            ?.sortedWith(StepComparator())
            ?.takeIf { it.isNotEmpty() && it.first().index == 0 }
            ?: listOf(BannerConfigMapper.toStep(null))
        // Retry delays reach BannerSettings in milliseconds. Preload defaults to false, auto
        // reload to true and refresh-on-resume to false, and a missing loadTimeout becomes 200
        // through orDefault.
        val bannerSettings = BannerSettings(
            isBannerEnabled,
            bannerAdUnits,
            ConfigValues.toBoolean(bannerConfig?.preload, false),
            bannerRetryDelays,
            bannerSteps,
            bannerMediator,
            bannerDalvaVel,
            ConfigValues.orDefault(bannerConfig?.loadTimeout, 200),
            ConfigValues.toBoolean(bannerConfig?.autoReload, true),
            ConfigValues.toBoolean(bannerConfig?.refreshOnResume, false)
        )

        // Interstitial
        val interstitialConfig = validConfig?.interstitial
        // Reuses dalvaVelNetworks from the banner section.
        val interstitialDalvaVel = rewardMapper.dalvaVelMapper.mapDalvaVel(validConfig, dalvaVelNetworks)
        val interstitialMediator =
            rewardMapper.mediatorMapper.mapMediator(validConfig, mediatorNetworks, defaultNetwork)
        val hasInterstitialMediation = interstitialMediator.enabled || interstitialDalvaVel.enabled
        val interstitialAdUnits =
            interstitialConfig?.adUnits?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        // Same three-part rule as the banner: switch, ad units and a mediation path.
        val isInterstitialEnabled = ConfigValues.toBoolean(interstitialConfig?.enabled, true) &&
                interstitialAdUnits.isNotEmpty() && hasInterstitialMediation
        val isInterstitialAutoReload = ConfigValues.toBoolean(interstitialConfig?.autoReload, true)
        // The duration is read in seconds, with 0 passed for both of its trailing arguments, and
        // then converted to milliseconds.
        val interstitialShowDelay = TimeUnit.SECONDS.toMillis(
            ConfigValues.toDuration(interstitialConfig?.showDelay, TimeUnit.SECONDS, 0L, 0L)
        )
        // One failing value replaces the whole list. Example: [5, 1] fails the two-second
        // isAtLeast check, so InterstitialDelays.DEFAULT is used. A valid [5, 10] becomes [5000,
        // 10000] milliseconds.
        val interstitialRetryDelays = (interstitialConfig?.retryDelays
            ?.takeIf { delays ->
                delays.isNotEmpty() && delays.all { ConfigValues.isAtLeast(it, TimeUnit.SECONDS, 2L) }
            }
            ?: InterstitialDelays.DEFAULT)
            .map { TimeUnit.SECONDS.toMillis(it) }
        val isInterstitialPreload = ConfigValues.toBoolean(interstitialConfig?.preload, false)
        val interstitialLimit = interstitialConfig?.limit
        // Placement names get the same treatment as ad units: empty strings are dropped and
        // duplicates removed, and a missing limit gives an empty set.
        val placementLimit = PlacementLimit(
            ConfigValues.coerce(interstitialLimit?.count, 0, false, 0).toInt(),
            interstitialLimit?.placements?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        )
        // The impression limit goes through coerce with true as its third argument, while the
        // placement count above uses false.
        val interstitialSettings = InterstitialSettings(
            isInterstitialEnabled,
            isInterstitialAutoReload,
            interstitialRetryDelays,
            interstitialAdUnits,
            interstitialShowDelay,
            isInterstitialPreload,
            placementLimit,
            ConfigValues.coerce(interstitialConfig?.impressionLimit, 0, true, 0).toInt(),
            interstitialMediator,
            interstitialDalvaVel,
            ConfigValues.orDefault(interstitialConfig?.loadTimeout, 200)
        )

        // Rewarded
        val rewardedConfig = validConfig?.rewarded
        // Reuses the shared dalvaVelNetworks and mediatorNetworks once more, so this section sees
        // the same network settings as banner and interstitial.
        val rewardedDalvaVel = adaptiveMapper.dalvaVelMapper.mapDalvaVel(validConfig, dalvaVelNetworks)
        val rewardedMediator =
            adaptiveMapper.mediatorMapper.mapMediator(validConfig, mediatorNetworks, defaultNetwork)
        val hasRewardedMediation = rewardedMediator.enabled || rewardedDalvaVel.enabled
        val rewardedAdUnits =
            rewardedConfig?.adUnits?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        // Enabled only when the switch allows it and there is at least one rewarded ad unit and a
        // mediation path.
        val isRewardedEnabled = ConfigValues.toBoolean(rewardedConfig?.enabled, true) &&
                rewardedAdUnits.isNotEmpty() && hasRewardedMediation
        val isRewardedAutoReload = ConfigValues.toBoolean(rewardedConfig?.autoReload, true)
        // Same all-or-default rule and seconds-to-milliseconds conversion as the banner and
        // interstitial delays, with RewardedDelays.DEFAULT as the fallback.
        val rewardedRetryDelays = (rewardedConfig?.retryDelays
            ?.takeIf { delays ->
                delays.isNotEmpty() && delays.all { ConfigValues.isAtLeast(it, TimeUnit.SECONDS, 2L) }
            }
            ?: RewardedDelays.DEFAULT)
            .map { TimeUnit.SECONDS.toMillis(it) }
        // Unlike interstitial, rewarded has no show delay, placement limit or impression limit.
        val rewardedSettings = RewardedSettings(
            isRewardedEnabled,
            isRewardedAutoReload,
            rewardedRetryDelays,
            rewardedAdUnits,
            ConfigValues.toBoolean(rewardedConfig?.preload, false),
            rewardedMediator,
            rewardedDalvaVel,
            ConfigValues.orDefault(rewardedConfig?.loadTimeout, 200)
        )

        // Limits
        val limitsConfig = validConfig?.limits
        // Each limit goes through coerce with a floor-like second argument and a fallback last
        // argument. The timeout alone is kept as a Long.
        val limitsTimeout = ConfigValues.coerce(limitsConfig?.timeout, 1L, false, 7434L).toLong()
        val limitsRetryCount = ConfigValues.coerce(limitsConfig?.retryCount, 1, false, 3).toInt()
        val limitsMaxCount = ConfigValues.coerce(limitsConfig?.maxCount, 1, false, 35).toInt()
        val limitsBatchSize = ConfigValues.coerce(limitsConfig?.batchSize, 1, false, 1000).toInt()
        val limitsMinInterval = ConfigValues.coerce(limitsConfig?.minInterval, 30, false, 30).toInt()
        // The constructor order differs from the order the values were computed in: the timeout
        // goes fourth.
        val limitsSettings = LimitsSettings(
            limitsRetryCount,
            limitsMaxCount,
            limitsBatchSize,
            limitsTimeout,
            limitsMinInterval
        )

        // 1 and 0 map to true and false, anything else stays unset
        val flagValue = validConfig?.flag?.value
        // A missing flag block or value also yields null.
        val flagSettings = FlagSettings(
            when (flagValue) {
                1 -> true
                0 -> false
                else -> null
            }
        )

        // isEnabled is returned as read, even though a false value has already replaced every
        // section with its defaults.
        return AdsSettings(
            isEnabled,
            mainNetwork,
            maxSettings,
            adMobSettings,
            adUnitSettings,
            bannerNetworkSettings,
            interstitialNetworkSettings,
            rewardedNetworkSettings,
            nativeNetworkSettings,
            appOpenSettings,
            bannerSettings,
            interstitialSettings,
            rewardedSettings,
            limitsSettings,
            flagSettings
        )
    }

}
