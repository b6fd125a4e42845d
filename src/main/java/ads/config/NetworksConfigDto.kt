/*
 * Describes the JSON shape of per-network ad configuration for Gson. The outer class maps
 * top-level keys such as "admob" or "ironsource" to one nested DTO per network, and most of those
 * nest a "dalvavel" block below. Every property is nullable because Gson fills only the keys
 * present and leaves the rest null without running Kotlin null checks. The post-bid blocks all
 * implement DalvaVelConfig, so step and priority per format can be read the same way for any
 * network. The ad unit, placement and zone maps differ per network and stay on each concrete
 * class.
 */
package ads.config

import com.google.gson.annotations.SerializedName
import java.util.NavigableMap
import java.util.SortedMap

/**
 * A missing or JSON-null network key leaves its property null, so callers must treat null as that
 * network being absent. Gson builds this class without calling its constructor, which is why
 * non-null Kotlin types here would not be enforced.
 */
data class NetworksConfigDto(
    @SerializedName("applovinmax")
    val maxConfig: MaxConfigDto?,
    @SerializedName("amazonhb")
    val amazonConfig: AmazonConfigDto?,
    @SerializedName("admob")
    val adMobConfig: AdMobConfigDto?,
    @SerializedName("bidmachine")
    val bidMachineConfig: BidMachineConfigDto?,
    @SerializedName("unityads")
    val unityConfig: UnityConfigDto?,
    @SerializedName("ironsource")
    val ironSourceConfig: IronSourceConfigDto?,
    @SerializedName("inmobi")
    val inMobiConfig: InMobiConfigDto?,
    @SerializedName("verve")
    val pubnativeConfig: PubnativeConfigDto?,
    @SerializedName("google_admanager")
    val googleAdManagerConfig: GoogleAdManagerConfigDto?,
) {
    /**
     * The creative debugger switch is an Int rather than a Boolean. A JSON number like 1 or 0
     * parses, while a JSON true or false makes Gson throw a JsonSyntaxException for the whole
     * config.
     */
    data class MaxConfigDto(
        @SerializedName("mediator")
        val mediatorConfig: MediatorConfigDto?,
        @SerializedName("creative_debugger_enabled")
        val isCreativeDebuggerEnabled: Int?,
    ) {
        /**
         * Extra-param maps become LinkedHashMap instances that keep JSON key order. The
         * disabled-network lists become LinkedHashSet, so a name repeated in the JSON array
         * appears once. The switch timeout is a Long, so a value with a fraction such as 2.5 fails
         * to parse instead of rounding.
         */
        data class MediatorConfigDto(
            @SerializedName("banner_adunit")
            val bannerAdUnitId: String?,
            @SerializedName("banner_adunit_second")
            val bannerAdUnitIdSecond: String?,
            @SerializedName("banner_adunit_switch_count")
            val bannerAdUnitSwitchImpressionsCount: Int?,
            @SerializedName("banner_adunit_switch_1s")
            val bannerAdUnitSwitchBackTimeoutSeconds: Long?,
            @SerializedName("inter_adunit")
            val interAdUnitId: String?,
            @SerializedName("rewarded_adunit")
            val rewardedAdUnitId: String?,
            @SerializedName("sdk_extra_params")
            val sdkExtraParams: Map<String, String>?,
            @SerializedName("banner_extra_params")
            val bannerExtraParams: Map<String, String>?,
            @SerializedName("inter_extra_params")
            val interExtraParams: Map<String, String>?,
            @SerializedName("rewarded_extra_params")
            val rewardedExtraParams: Map<String, String>?,
            @SerializedName("banner_disabled_networks")
            val bannerDisabledNetworks: Set<String>?,
            @SerializedName("inter_disabled_networks")
            val interDisabledNetworks: Set<String>?,
            @SerializedName("rewarded_disabled_networks")
            val rewardedDisabledNetworks: Set<String>?,
        )
    }

    /**
     * The nested "applovinmax" key is scoped to this Amazon object. It is unrelated to the
     * top-level key of the same name that fills maxConfig on the outer class.
     */
    data class AmazonConfigDto(
        @SerializedName("appkey")
        val appKey: String?,
        @SerializedName("applovinmax")
        val maxConfig: AmazonMaxConfigDto?,
    ) {
        /**
         * Slot UUIDs are plain strings with no format check at parse time. customAdapter is an
         * Int, so only a JSON number is accepted for it.
         */
        data class AmazonMaxConfigDto(
            @SerializedName("custom_adapter")
            val customAdapter: Int?,
            @SerializedName("banner_slot_uuid")
            val bannerSlotUuid: String?,
            @SerializedName("inter_slot_uuid")
            val interstitialSlotUuid: String?,
            @SerializedName("inter_video_slot_uuid")
            val interstitialVideoSlotUuid: String?,
            @SerializedName("rewarded_slot_uuid")
            val rewardedSlotUuid: String?,
        )
    }

    /**
     * Post-bid settings are nested under "dalvavel"; a missing key leaves dalvaVelConfig null.
     */
    data class AdMobConfigDto(
        @SerializedName("dalvavel")
        val dalvaVelConfig: DalvaVelConfigDto?,
    ) {
        /**
         * Gson fills each SortedMap as a TreeMap and parses every JSON object key into a Double,
         * so entries sort numerically. For example, keys "10" and "2.5" come out as 2.5 then 10.0,
         * unlike string order. Two keys that parse to the same number, such as "1" and "1.0", make
         * Gson throw a duplicate key JsonSyntaxException. A key that is not a number also fails.
         */
        data class DalvaVelConfigDto(
            @SerializedName("banner_adunits")
            val bannerAdUnitIds: SortedMap<Double, String>?,
            @SerializedName("banner_native_adunits")
            val bannerNativeAdUnitIds: SortedMap<Double, String>?,
            @SerializedName("banner_native_template")
            val bannerNativeTemplate: String?,
            @SerializedName("banner_native_smart")
            val bannerNativeSmart: Int?,
            @SerializedName("inter_adunits")
            val interstitialAdUnitIds: SortedMap<Double, String>?,
            @SerializedName("rewarded_adunits")
            val rewardedAdUnitIds: SortedMap<Double, String>?,
            @SerializedName("banner_step")
            override val bannerStep: Double?,
            @SerializedName("banner_priority")
            override val bannerPriority: Int?,
            @SerializedName("inter_step")
            override val interStep: Double?,
            @SerializedName("inter_priority")
            override val interPriority: Int?,
            @SerializedName("rewarded_step")
            override val rewardedStep: Double?,
            @SerializedName("rewarded_priority")
            override val rewardedPriority: Int?,
        ) : DalvaVelConfig
    }

    /**
     * Unlike every other network here, this block holds no id maps, so only the DalvaVelConfig
     * values can be read from it.
     */
    data class BidMachineConfigDto(
        @SerializedName("dalvavel")
        val dalvaVelConfig: DalvaVelConfigDto?,
    ) {
        /**
         * Carries only step and priority per ad format. These are read through the DalvaVelConfig
         * interface shared with the other networks' post-bid blocks.
         */
        data class DalvaVelConfigDto(
            @SerializedName("banner_step")
            override val bannerStep: Double?,
            @SerializedName("banner_priority")
            override val bannerPriority: Int?,
            @SerializedName("inter_step")
            override val interStep: Double?,
            @SerializedName("inter_priority")
            override val interPriority: Int?,
            @SerializedName("rewarded_step")
            override val rewardedStep: Double?,
            @SerializedName("rewarded_priority")
            override val rewardedPriority: Int?,
        ) : DalvaVelConfig
    }

    /**
     * gameId sits beside the post-bid block. A config can therefore carry a game id while
     * dalvaVelConfig is null, or the reverse.
     */
    data class UnityConfigDto(
        @SerializedName("game_id")
        val gameId: String?,
        @SerializedName("dalvavel")
        val dalvaVelConfig: DalvaVelConfigDto?,
    ) {
        /**
         * Placements are NavigableMap instances keyed by Double, which Gson fills as a TreeMap.
         * Beyond sorted order, this type offers floor, ceiling and descending views over the keys.
         * Only interstitial and rewarded placements exist here, but the interface still requires
         * banner step and priority, which stay null when the JSON omits them.
         */
        data class DalvaVelConfigDto(
            @SerializedName("inter_placements")
            val interstitialPlacements: NavigableMap<Double, String>?,
            @SerializedName("rewarded_placements")
            val rewardedPlacements: NavigableMap<Double, String>?,
            @SerializedName("banner_step")
            override val bannerStep: Double?,
            @SerializedName("banner_priority")
            override val bannerPriority: Int?,
            @SerializedName("inter_step")
            override val interStep: Double?,
            @SerializedName("inter_priority")
            override val interPriority: Int?,
            @SerializedName("rewarded_step")
            override val rewardedStep: Double?,
            @SerializedName("rewarded_priority")
            override val rewardedPriority: Int?,
        ) : DalvaVelConfig
    }

    /**
     * The app key is read separately from the post-bid block, and either may be missing on its
     * own.
     */
    data class IronSourceConfigDto(
        @SerializedName("app_key")
        val appKey: String?,
        @SerializedName("dalvavel")
        val dalvaVelConfig: DalvaVelConfigDto?,
    ) {
        /**
         * Instance ids use the same Double-keyed ordering as the other maps, so JSON key "0.5"
         * sorts before "3". Only the interstitial and rewarded formats have maps here.
         */
        data class DalvaVelConfigDto(
            @SerializedName("inter_instance_ids")
            val interstitialInstanceIds: NavigableMap<Double, String>?,
            @SerializedName("rewarded_instance_ids")
            val rewardedInstanceIds: NavigableMap<Double, String>?,
            @SerializedName("banner_step")
            override val bannerStep: Double?,
            @SerializedName("banner_priority")
            override val bannerPriority: Int?,
            @SerializedName("inter_step")
            override val interStep: Double?,
            @SerializedName("inter_priority")
            override val interPriority: Int?,
            @SerializedName("rewarded_step")
            override val rewardedStep: Double?,
            @SerializedName("rewarded_priority")
            override val rewardedPriority: Int?,
        ) : DalvaVelConfig
    }

    /**
     * The network id and the post-bid block are independent nullable fields.
     */
    data class InMobiConfigDto(
        @SerializedName("id")
        val id: String?,
        @SerializedName("dalvavel")
        val dalvaVelConfig: DalvaVelConfigDto?,
    ) {
        /**
         * This block has one map for each of the three formats, each sorted by its Double key. An
         * empty JSON object yields an empty map rather than null, so a caller that tests only for
         * null will still find no entries.
         */
        data class DalvaVelConfigDto(
            @SerializedName("banner_placements")
            val bannerPlacements: NavigableMap<Double, String>?,
            @SerializedName("inter_placements")
            val interstitialPlacements: NavigableMap<Double, String>?,
            @SerializedName("rewarded_placements")
            val rewardedPlacements: NavigableMap<Double, String>?,
            @SerializedName("banner_step")
            override val bannerStep: Double?,
            @SerializedName("banner_priority")
            override val bannerPriority: Int?,
            @SerializedName("inter_step")
            override val interStep: Double?,
            @SerializedName("inter_priority")
            override val interPriority: Int?,
            @SerializedName("rewarded_step")
            override val rewardedStep: Double?,
            @SerializedName("rewarded_priority")
            override val rewardedPriority: Int?,
        ) : DalvaVelConfig
    }

    /**
     * On the outer object, the JSON key for this class is "verve". The app token is read beside
     * the post-bid block.
     */
    data class PubnativeConfigDto(
        @SerializedName("app_token")
        val appToken: String?,
        @SerializedName("dalvavel")
        val dalvaVelConfig: DalvaVelConfigDto?,
    ) {
        /**
         * Zone ids exist for banner and interstitial only. The rewarded step and priority are
         * still declared because DalvaVelConfig requires them.
         */
        data class DalvaVelConfigDto(
            @SerializedName("banner_zone_ids")
            val bannerZoneIds: NavigableMap<Double, String>?,
            @SerializedName("inter_zone_ids")
            val interstitialZoneIds: NavigableMap<Double, String>?,
            @SerializedName("banner_step")
            override val bannerStep: Double?,
            @SerializedName("banner_priority")
            override val bannerPriority: Int?,
            @SerializedName("inter_step")
            override val interStep: Double?,
            @SerializedName("inter_priority")
            override val interPriority: Int?,
            @SerializedName("rewarded_step")
            override val rewardedStep: Double?,
            @SerializedName("rewarded_priority")
            override val rewardedPriority: Int?,
        ) : DalvaVelConfig
    }

    /**
     * Holds only the post-bid block, so when the JSON lacks it, nothing of this network can be
     * read.
     */
    data class GoogleAdManagerConfigDto(
        @SerializedName("dalvavel")
        val dalvaVelConfig: DalvaVelConfigDto?,
    ) {
        /**
         * Uses the same map layout as the AdMob block, without the native fields. As there, keys
         * that collide after Double parsing, like "2" and "2.00", abort the parse with a duplicate
         * key error.
         */
        data class DalvaVelConfigDto(
            @SerializedName("banner_adunits")
            val bannerAdUnitIds: SortedMap<Double, String>?,
            @SerializedName("inter_adunits")
            val interstitialAdUnitIds: SortedMap<Double, String>?,
            @SerializedName("rewarded_adunits")
            val rewardedAdUnitIds: SortedMap<Double, String>?,
            @SerializedName("banner_step")
            override val bannerStep: Double?,
            @SerializedName("banner_priority")
            override val bannerPriority: Int?,
            @SerializedName("inter_step")
            override val interStep: Double?,
            @SerializedName("inter_priority")
            override val interPriority: Int?,
            @SerializedName("rewarded_step")
            override val rewardedStep: Double?,
            @SerializedName("rewarded_priority")
            override val rewardedPriority: Int?,
        ) : DalvaVelConfig
    }
}
