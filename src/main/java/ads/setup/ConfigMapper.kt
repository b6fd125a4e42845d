/*
 * Turns the "ads" part of a config answer into the RemoteConfig that the ads read. The companion's
 * map does the work: for each format it builds the MAX mediator unit, takes the post-bid section
 * (or NoDalvaVel when there is none) and decides whether the format is on. It then builds the
 * analytics, the mediator's config and the post-bid networks' configs. Every field of the answer
 * is read through a null-safe call, so a missing section falls back to a default rather than
 * failing. apply runs map and then, when needed, puts the set-up's ads switch back in place.
 */
package ads.setup

import adconfig.RetryBackoff
import ads.applovin.AmazonAlsaLorConfig
import ads.banner.config.BannerConfig
import ads.config.NetworksConfigDto
import ads.config2.AdsConfigDto
import ads.config2.BannerConfigDto
import ads.config2.DalvaVelConfig
import app.ads.config2.MaxMediatorConfigImpl
import mediation.MediatorConfigImpl
import app.adsconfig.AdsConfig
import app.config2.BannerRefreshRateImpl
import app.testing2.TestingConfig
import com.lorrafen.ads.AdNetwork
import config.AdManagerNetworkConfig
import config.AdMobNetworkConfig
import config.BidMachineNetworkConfig
import config.FormatConfig
import config.InMobiNetworkConfig
import config.IronSourceNetworkConfig
import config.MaxNetworkConfig
import config.NativeBannerUnits
import config.NetworkConfigs
import config.PostBidUnits
import config.PubnativeNetworkConfig
import config.RemoteConfig
import config.UnityNetworkConfig
import ads.auction.AdNetworkAuctionConfigImpl
import io.reactivex.functions.Function
import java.util.SortedMap
import java.util.concurrent.TimeUnit

/**
 * Maps the "ads" part of the config answer (AdsConfigDto) to the settings that the ads read (RemoteConfig). Flags
 * are numbers (0 off, anything else on); times are given in seconds and kept in milliseconds. The ads are switched
 * on or off once, when the module sets up: a config that comes later keeps the on/off of [setup].
 */
internal class ConfigMapper(private val setup: RemoteConfig?) : Function<AdsConfigDto, RemoteConfig> {

    /**
     * With a set-up config that is off, a later answer that is on gives a result that is off but
     * keeps the answer's testing, analytics, mediator, networks and format settings. When setup is
     * null (the first mapping), or when the two switches already agree, the mapped config is
     * returned unchanged.
     */
    override fun apply(dto: AdsConfigDto): RemoteConfig {
        val config = map(dto)
        return if (setup == null || setup.isEnabled == config.isEnabled) config else RemoteConfig(
            setup.isEnabled, config.testingConfig, config.analyticsConfig, config.mediatorConfig, config.networks,
            config.bannerConfig, config.interstitialConfig, config.rewardedConfig
        )
    }

    private data class Testing(override val isEnabled: Boolean?) : TestingConfig

    /** A post-bid section of the config. */
    private data class DalvaVel(
        override val minPrice: Double?,
        override val auctionTimeoutMillis: Long?,
        override val priceFloorStep: Double?,
        override val networks: Set<String>?,
        override val isEnabled: Int?,
    ) : DalvaVelConfig

    /** A post-bid section that the config leaves out: off. */
    private object NoDalvaVel : DalvaVelConfig {
        /**
         * All of these are null, so DalvaVelConfig.auction would fall back to its own values: a 10
         * 000 ms auction time, a min price of 0.0 and every adapter, since a null networks set
         * filters none out.
         */
        override val minPrice: Double? = null
        override val auctionTimeoutMillis: Long? = null
        override val priceFloorStep: Double? = null
        override val networks: Set<String>? = null
        /**
         * Each format reads this with flag(…, false), and 0 gives off. A format with no post-bid
         * section can therefore be on only through its mediator.
         */
        override val isEnabled: Int? = 0
    }

    companion object {

        /**
         * Compared ignoring case, so "AppLovinMax" also counts as MAX. It is also the network
         * taken when a format's mediator section names none.
         */
        private const val MAX = "applovinmax"

        /** The mediator's load timeout when the config gives none. */
        private const val MEDIATOR_TIMEOUT_MILLIS = 10_000L

        /** The impressions whose revenue is reported together when the config gives no number. */
        private const val IMPRESSION_VALUE_COUNT = 10

        /**
         * The three mediator units are built first because each format's on/off reads them.
         * MaxNetworkConfig also reads them: it is on when any of the three is on.
         */
        fun map(dto: AdsConfigDto): RemoteConfig {
            val networks = dto.networksConfig
            // Holds the MAX ad unit ids and extra params of every format. When it is absent, each
            // adUnitId is null, so every mediatorUnit comes out off.
            val max = networks?.maxConfig?.mediatorConfig
            val banner = dto.bannerConfig
            val interstitial = dto.interstitialConfig
            val rewarded = dto.rewardedConfig

            // A mediator that has no isEnabled, names "admob" and has an ad unit "u1" gives a unit
            // that is off, because the network is not MAX. mediator(...) below still records
            // AdNetwork.find("admob") as that format's network.
            val bannerMediator = mediatorUnit(banner?.mediatorConfig?.isEnabled, banner?.mediatorConfig?.network, max?.bannerAdUnitId, max?.bannerExtraParams)
            // Unlike the rewarded section, the banner's section is passed on as the config object
            // itself, not copied field by field.
            val bannerDalvaVel = banner?.dalvaVelConfig ?: NoDalvaVel
            // A format is on when its own flag is on (absent counts as on) and it has a source:
            // the MAX unit or an enabled post-bid section. With the flag absent, the mediator off
            // and a dalvavel isEnabled of 1, it is on; with no dalvavel section it is off. Retry
            // waits of [1, 5] fall back to the default backoff because 1 is below 2, while [2, 4]
            // give [2000, 4000]. A refresh default of 1 s gives 15 000 ms; 20 s gives 20 000 ms.
            val bannerConfig = BannerConfig(
                isEnabled = flag(banner?.isEnabled, true) && (bannerMediator.isEnabled || flag(bannerDalvaVel.isEnabled, false)),
                placements = banner?.placements.orEmpty(),
                retryTimeouts = retries(banner?.retryStrategy),
                refreshRate = refreshRate(banner?.refreshStrategy?.firstOrNull()),
                waitDalvaVel = flag(banner?.shouldWaitDalvaVel, false),
                mediatorAdUnitConfig = mediator(bannerMediator.isEnabled, banner?.mediatorConfig?.network, banner?.mediatorConfig?.timeout),
                dalvaVelConfig = bannerDalvaVel,
                threadCountLimit = banner?.threadCountLimit,
                autoReuse = flag(banner?.autoReuse, true),
                adaptive = flag(banner?.adaptive, false),
            )

            // Built the same way as the banner's unit, from the MAX section's interstitial id and
            // extra params.
            val interMediator = mediatorUnit(interstitial?.mediatorConfig?.isEnabled, interstitial?.mediatorConfig?.network, max?.interAdUnitId, max?.interExtraParams)
            val interDalvaVel = interstitial?.dalvaVelConfig ?: NoDalvaVel
            // interDelaySeconds of 30 becomes a delay of 30 000 ms, and an absent value becomes 0.
            // gameDataThreshold comes from userActionDelay, and levelLimit from threadCountLimit,
            // with no conversion.
            val interstitialConfig = FormatConfig(
                isEnabled = flag(interstitial?.isEnabled, true) && (interMediator.isEnabled || flag(interDalvaVel.isEnabled, false)),
                placements = interstitial?.placements.orEmpty(),
                retryTimeouts = retries(interstitial?.retryStrategy),
                mediatorAdUnitConfig = mediator(interMediator.isEnabled, interstitial?.mediatorConfig?.network, interstitial?.mediatorConfig?.timeout),
                dalvaVelConfig = interDalvaVel,
                gameDataConfig = FormatConfig.GameData(
                    interstitial?.gameDataConfig?.levelAttempt ?: 0,
                    interstitial?.gameDataConfig?.firstPlacements.orEmpty(),
                ),
                gameDataThreshold = interstitial?.userActionDelay ?: 0,
                offlineShowAllowed = flag(interstitial?.shouldShowWithoutConnection, false),
                delay = TimeUnit.SECONDS.toMillis(interstitial?.interDelaySeconds ?: 0),
                waitDalvaVel = flag(interstitial?.shouldWaitDalvaVel, false),
                levelLimit = interstitial?.threadCountLimit,
            )

            // The rewarded unit reads the MAX section's rewarded id and extra params.
            val rewardedMediator = mediatorUnit(rewarded?.mediatorConfig?.isEnabled, rewarded?.mediatorConfig?.network, max?.rewardedAdUnitId, max?.rewardedExtraParams)
            // The rewarded section is copied field by field into the private DalvaVel data class.
            // isEnabled is copied as is, so its absence still means off through flag(…, false).
            val rewardedDalvaVel = rewarded?.dalvaVelConfig?.let {
                DalvaVel(it.minPrice, it.auctionTimeoutMillis, it.priceFloorStep, it.networks, it.isEnabled)
            } ?: NoDalvaVel
            // Only the options shown here are set for rewarded. Offline show and waiting for the
            // post-bid auction are both off unless the answer gives a non-zero number.
            val rewardedConfig = FormatConfig(
                isEnabled = flag(rewarded?.isEnabled, true) && (rewardedMediator.isEnabled || flag(rewardedDalvaVel.isEnabled, false)),
                placements = rewarded?.placements.orEmpty(),
                retryTimeouts = retries(rewarded?.retryStrategy),
                mediatorAdUnitConfig = mediator(rewardedMediator.isEnabled, rewarded?.mediatorConfig?.network, rewarded?.mediatorConfig?.timeout),
                dalvaVelConfig = rewardedDalvaVel,
                offlineShowAllowed = flag(rewarded?.shouldShowWithoutConnection, false),
                waitDalvaVel = flag(rewarded?.shouldWaitDalvaVel, false),
                levelLimit = rewarded?.threadCountLimit,
            )

            // Each seven-day average defaults to 0. The count of impressions reported together
            // must be positive: 0, a negative number or an absent value all give 10.
            val analytics = dto.analyticsConfig
            // The root switch defaults to on. Later answers may not change it when apply holds a
            // set-up config.
            return RemoteConfig(
                isEnabled = flag(dto.isEnabled, true),
                testingConfig = Testing(dto.testingConfig?.isEnabled?.let { it != 0 }),
                analyticsConfig = AdsConfig(
                    analytics?.averageTime7d ?: 0L,
                    analytics?.averageClick7d ?: 0,
                    analytics?.averageBannerImpression7d ?: 0,
                    analytics?.averageInterImpression7d ?: 0,
                    analytics?.adsValueNImpressionCount?.takeIf { it > 0 } ?: IMPRESSION_VALUE_COUNT,
                ),
                mediatorConfig = MaxNetworkConfig(
                    isEnabled = bannerMediator.isEnabled || interMediator.isEnabled || rewardedMediator.isEnabled,
                    bannerMediatorConfig = bannerMediator,
                    bannerDisabledNetworks = networkSet(max?.bannerDisabledNetworks),
                    interMediatorConfig = interMediator,
                    interDisabledNetworks = networkSet(max?.interDisabledNetworks),
                    rewardedMediatorConfig = rewardedMediator,
                    rewardedDisabledNetworks = networkSet(max?.rewardedDisabledNetworks),
                    sdkExtraParams = max?.sdkExtraParams.orEmpty(),
                    isCreativeDebuggerEnabled = flag(networks?.maxConfig?.isCreativeDebuggerEnabled, false),
                    amazonAlsaLorConfig = amazon(networks?.amazonConfig),
                ),
                networks = networkConfigs(networks),
                bannerConfig = bannerConfig,
                interstitialConfig = interstitialConfig,
                rewardedConfig = rewardedConfig,
            )
        }

        /** A flag of the config: absent gives [default], 0 off, anything else on. */
        private fun flag(value: Int?, default: Boolean): Boolean = value?.let { it != 0 } ?: default

        /** A format's MAX ad unit: on when the format's mediator is on, is MAX and has an ad unit. */
        private fun mediatorUnit(enabled: Int?, network: String?, adUnitId: String?, extras: Map<String, String>?) =
            MaxMediatorConfigImpl(
                isEnabled = flag(enabled, true) && (network ?: MAX).equals(MAX, ignoreCase = true) && !adUnitId.isNullOrEmpty(),
                adUnitId = adUnitId.orEmpty(),
                extraParams = extras.orEmpty(),
            )

        /** A format's mediator: the network (MAX unless named), and its load timeout ("tmax", ms) when given. */
        private fun mediator(enabled: Boolean, network: String?, timeout: Long?) = MediatorConfigImpl(
            isEnabled = enabled,
            adNetwork = AdNetwork.find(network ?: MAX),
            timeoutMillis = timeout ?: MEDIATOR_TIMEOUT_MILLIS,
            timeoutEnabled = timeout != null,
        )

        /** The waits before retries, in milliseconds: the config's seconds if each is at least 2, else the default. */
        private fun retries(seconds: List<Long>?): List<Long> =
            (seconds?.takeIf { it.isNotEmpty() && it.all { delay -> delay >= 2 } } ?: RetryBackoff.BACKOFF_SECONDS)
                .map(TimeUnit.SECONDS::toMillis)

        /**
         * How long a banner shows before the next swaps in (15 s unless the config gives more than 1 s; per network
         * where named), and how long before that the next one loads (2 s unless the config gives more than 1 s).
         */
        private fun refreshRate(dto: BannerConfigDto.RefreshRateDto?) = BannerRefreshRateImpl(
            TimeUnit.SECONDS.toMillis(dto?.defaultTimeShowSeconds?.takeIf { it > 1 } ?: 15L),
            dto?.timeShowByNetworkSeconds.orEmpty()
                .mapKeys { (network, _) -> AdNetwork.find(network) }
                .filter { (network, seconds) -> network != AdNetwork.UNKNOWN && seconds > 1 }
                .mapValues { (_, seconds) -> TimeUnit.SECONDS.toMillis(seconds) },
            TimeUnit.SECONDS.toMillis(dto?.preCacheTimeSeconds?.takeIf { it > 1 } ?: 2L),
            dto?.switchBarrier ?: 0,
        )

        /**
         * Each name goes through AdNetwork.find, and a name that resolves to UNKNOWN is dropped.
         * Two names that resolve to the same network count once because of toSet. A null set gives
         * an empty set.
         */
        private fun networkSet(names: Set<String>?): Set<AdNetwork> =
            names.orEmpty().map(AdNetwork::find).filter { it != AdNetwork.UNKNOWN }.toSet()

        /**
         * Enabled only when the MAX custom adapter flag is non-zero and the app key is non-empty.
         * The slot ids are passed as given and stay null when absent, even while the config is
         * off.
         */
        private fun amazon(dto: NetworksConfigDto.AmazonConfigDto?) = AmazonAlsaLorConfig(
            enabled = flag(dto?.maxConfig?.customAdapter, false) && !dto?.appKey.isNullOrEmpty(),
            appKey = dto?.appKey,
            bannerSlotUuid = dto?.maxConfig?.bannerSlotUuid,
            interSlotUuid = dto?.maxConfig?.interstitialSlotUuid,
            interVideoSlotUuid = dto?.maxConfig?.interstitialVideoSlotUuid,
            rewardedSlotUuid = dto?.maxConfig?.rewardedSlotUuid,
        )

        /** A network's units of a format, with the format's post-bid price step and priority ("<format>_step", "_priority"). */
        private fun units(map: Map<Double, String>?, step: Double? = null, priority: Int? = null): PostBidUnits =
            PostBidUnits(
                map.orEmpty().filterValues { it.isNotEmpty() }.toSortedMap() as SortedMap<Double, String>,
                AdNetworkAuctionConfigImpl(step ?: 0.0, priority ?: 0),
            )

        /** Each post-bid network that the config names, with its key and units; a network is on once it is named. */
        private fun networkConfigs(dto: NetworksConfigDto?): NetworkConfigs {
            // Networks are switched on by two different rules. AdMob, BidMachine and Ad Manager
            // are on as soon as their section exists, even if it has no units. Unity, IronSource,
            // InMobi and Pubnative are on only when their id, key or token is non-empty.
            val adMob = dto?.adMobConfig?.dalvaVelConfig
            val unity = dto?.unityConfig
            val ironSource = dto?.ironSourceConfig
            val inMobi = dto?.inMobiConfig
            val pubnative = dto?.pubnativeConfig
            val adManager = dto?.googleAdManagerConfig?.dalvaVelConfig
            // Every unit map drops empty ids and is sorted by ascending price, which
            // PostBidNetwork.findUnit relies on when it takes the first unit whose price is not
            // below the bid. The native banner keeps only the ids, without a step or priority. Its
            // template must parse as an integer, and "x" or an absent value gives 0.
            return NetworkConfigs(
                adMob = AdMobNetworkConfig(
                    isEnabled = dto?.adMobConfig != null,
                    dalvaVelBannerConfig = units(adMob?.bannerAdUnitIds, adMob?.bannerStep, adMob?.bannerPriority),
                    dalvaVelNativeBannerConfig = NativeBannerUnits(
                        units(adMob?.bannerNativeAdUnitIds).adUnitIds,
                        adMob?.bannerNativeTemplate?.toIntOrNull() ?: 0,
                        flag(adMob?.bannerNativeSmart, false),
                    ),
                    dalvaVelInterstitialConfig = units(adMob?.interstitialAdUnitIds, adMob?.interStep, adMob?.interPriority),
                    dalvaVelRewardedConfig = units(adMob?.rewardedAdUnitIds, adMob?.rewardedStep, adMob?.rewardedPriority),
                ),
                unity = UnityNetworkConfig(
                    isEnabled = !unity?.gameId.isNullOrEmpty(),
                    gameId = unity?.gameId.orEmpty(),
                    interstitial = units(unity?.dalvaVelConfig?.interstitialPlacements, unity?.dalvaVelConfig?.interStep, unity?.dalvaVelConfig?.interPriority),
                    rewarded = units(unity?.dalvaVelConfig?.rewardedPlacements, unity?.dalvaVelConfig?.rewardedStep, unity?.dalvaVelConfig?.rewardedPriority),
                ),
                bidMachine = BidMachineNetworkConfig(isEnabled = dto?.bidMachineConfig != null),
                ironSource = IronSourceNetworkConfig(
                    isEnabled = !ironSource?.appKey.isNullOrEmpty(),
                    appKey = ironSource?.appKey.orEmpty(),
                    interstitialConfig = units(ironSource?.dalvaVelConfig?.interstitialInstanceIds, ironSource?.dalvaVelConfig?.interStep, ironSource?.dalvaVelConfig?.interPriority),
                    rewardedConfig = units(ironSource?.dalvaVelConfig?.rewardedInstanceIds, ironSource?.dalvaVelConfig?.rewardedStep, ironSource?.dalvaVelConfig?.rewardedPriority),
                ),
                inMobi = InMobiNetworkConfig(
                    isEnabled = !inMobi?.id.isNullOrEmpty(),
                    id = inMobi?.id.orEmpty(),
                    banner = units(inMobi?.dalvaVelConfig?.bannerPlacements, inMobi?.dalvaVelConfig?.bannerStep, inMobi?.dalvaVelConfig?.bannerPriority),
                    interstitial = units(inMobi?.dalvaVelConfig?.interstitialPlacements, inMobi?.dalvaVelConfig?.interStep, inMobi?.dalvaVelConfig?.interPriority),
                    rewarded = units(inMobi?.dalvaVelConfig?.rewardedPlacements, inMobi?.dalvaVelConfig?.rewardedStep, inMobi?.dalvaVelConfig?.rewardedPriority),
                ),
                pubnative = PubnativeNetworkConfig(
                    isEnabled = !pubnative?.appToken.isNullOrEmpty(),
                    appToken = pubnative?.appToken.orEmpty(),
                    dalvaVelBanner = units(pubnative?.dalvaVelConfig?.bannerZoneIds, pubnative?.dalvaVelConfig?.bannerStep, pubnative?.dalvaVelConfig?.bannerPriority),
                    dalvaVelInterstitial = units(pubnative?.dalvaVelConfig?.interstitialZoneIds, pubnative?.dalvaVelConfig?.interStep, pubnative?.dalvaVelConfig?.interPriority),
                ),
                adManager = AdManagerNetworkConfig(
                    isEnabled = dto?.googleAdManagerConfig != null,
                    dalvaVelBannerConfig = units(adManager?.bannerAdUnitIds, adManager?.bannerStep, adManager?.bannerPriority),
                    dalvaVelInterstitialConfig = units(adManager?.interstitialAdUnitIds, adManager?.interStep, adManager?.interPriority),
                    dalvaVelRewardedConfig = units(adManager?.rewardedAdUnitIds, adManager?.rewardedStep, adManager?.rewardedPriority),
                ),
            )
        }
    }
}
