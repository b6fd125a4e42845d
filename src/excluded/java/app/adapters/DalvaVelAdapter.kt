/*
 * Wraps one of seven ad networks' SDK wrappers behind AdProviderBase. A private index, fixed by
 * the constructor, picks which network's config and SDK contract each call reads. Subclasses
 * supply all seven post-bid configs: isEnabled reads the chosen network's config, and
 * isInitialized asks the chosen SDK. The find methods map a bid price to a network price bucket
 * and its id. A static helper builds an Ad Manager request that carries the default extras.
 */
package app.adapters

import android.os.Bundle
import ad.request.DefaultExtras
import app.admob.AdmobConfigContract
import app.admob.AdmobInitializer
import app.bidmachine.BidMachineAdapter
import app.bidmachine.BidMachineAdapterContract
import app.init.GamAdapter
import app.init.GamConfig
import app.inmobi.InMobiAdapter
import app.inmobi.InMobiAdapterContract
import ads.ironsource.IronSourceController
import ads.ironsource.IronSourceControllerImpl
import app.pubnative.PubnativeContract
import app.pubnative.PubnativeNetwork
import app.tasks.AdNetworkWrapper
import ads.unity.UnityAdapter
import ads.unity.UnityAdapterContract
import app.mediation.InMobiDalvaVelConfig
import ads.auction.AuctionNetwork
import ads.ironsource2.IronSourcePostBidConfig
import com.lorrafen.ads.AdNetwork
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import config.admob.AdMobPostBidConfig
import config.bidmachine.BidMachinePostBidConfig
import config.gam.AdManagerPostBidConfig
import config.pubnative.PubnativePostBidConfig
import config.unity.UnityPostBidConfig
import dalvavel.AdProviderBase

// networkIndex selects which network's SDK and config this adapter works with
abstract class DalvaVelAdapter private constructor(private val networkIndex: Int,
                              private val adNetwork: AdNetwork,
                              private val sdk: AdNetworkWrapper) : AdProviderBase {

    companion object {


        /**
         * Copies every entry of DefaultExtras.bundle into a new Bundle and attaches it as the
         * AdMobAdapter network extras, so each request gets its own bundle.
         */
        @JvmStatic
        fun buildAdManagerRequest(): AdManagerAdRequest {
            val extras: Bundle = Bundle().apply {
                putAll(DefaultExtras.bundle)
            }

            return AdManagerAdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build() as AdManagerAdRequest
        }


    }


    /**
     * Each public constructor pairs an index with an AdNetwork and a wrapper type. The primary
     * constructor is private, so only indexes 0 to 6 occur, and the when branches below depend on
     * this pairing.
     */
    constructor(c: AdmobInitializer) : this(0, AdNetwork.ADMOB_DALVAVEL, c)

    constructor(c: BidMachineAdapter) : this(1, AdNetwork.BIDMACHINE_DALVAVEL, c)

    constructor(c: GamAdapter) : this(2, AdNetwork.GOOGLE_AD_MANAGER, c)

    constructor(c: InMobiAdapter) : this(3, AdNetwork.INMOBI_DALVAVEL, c)

    constructor(c: IronSourceControllerImpl) : this(4, AdNetwork.IRONSOURCE_DALVAVEL, c)

    constructor(c: PubnativeNetwork) : this(5, AdNetwork.PUBNATIVE_DALVAVEL, c)

    constructor(c: UnityAdapter) : this(6, AdNetwork.UNITY_DALVAVEL, c)

    override fun getAdNetwork(): AdNetwork {
        return adNetwork
    }

    override fun getConfig(): AuctionNetwork {
        return inMobiConfig
    }

    /**
     * Index 6 reaches else, so Unity's config is the default branch.
     */
    final override fun isEnabled(): Boolean =
        when (networkIndex) {
            0 -> adMobConfig.isEnabled()
            1 -> bidMachineConfig.isEnabled()
            2 -> adManagerConfig.isEnabled()
            3 -> inMobiConfig.isEnabled()
            4 -> ironSourceConfig.isEnabled()
            5 -> pubNativeConfig.isEnabled()
            else -> unityConfig.isEnabled()
        }

    /**
     * Casts sdk to the contract type for the index, so it relies on the constructor having paired
     * that index with a wrapper of the matching type.
     */
    final override fun isInitialized(): Boolean =
        when (networkIndex) {
            0 -> (sdk as AdmobConfigContract).isInitialized()
            1 -> (sdk as BidMachineAdapterContract).isInitialized()
            2 -> (sdk as GamConfig).isInitialized()
            3 -> (sdk as InMobiAdapterContract).isInitialized()
            4 -> (sdk as IronSourceController).isInitialized()
            5 -> (sdk as PubnativeContract).isInitialized()
            else -> (sdk as UnityAdapterContract).isInitialized()
        }

    /**
     * Subclasses must supply all seven configs; which of them a call reads depends on
     * networkIndex.
     */
    abstract val adMobConfig: AdMobPostBidConfig

    abstract val bidMachineConfig: BidMachinePostBidConfig

    abstract val adManagerConfig: AdManagerPostBidConfig

    abstract val unityConfig: UnityPostBidConfig

    abstract val pubNativeConfig: PubnativePostBidConfig

    abstract val inMobiConfig: InMobiDalvaVelConfig

    abstract val ironSourceConfig: IronSourcePostBidConfig

    /**
     * Returns the first key, in the iteration order of unityConfig.placements, that is at least d,
     * paired with its placement. With keys 1.0, 2.5, 5.0 and d = 2.0, the result is 2.5 and its
     * placement. Gives null if the map is empty, d exceeds every key or the key maps to null.
     */
    fun findPlacement(d: Double): Pair<Double, String>? {
        val placements = unityConfig.placements
        return placements.keys.find {
            d <= it
        }?.let { priceBucket ->
            placements.get(priceBucket)?.let { placement ->
                priceBucket to placement
            }
        }
    }

    /**
     * Does the same bucket lookup over pubNativeConfig.zoneIds, with the same null cases.
     */
    fun findZoneId(d: Double): Pair<Double, String>? {
        val zoneIds = pubNativeConfig.zoneIds
        return zoneIds.keys.find {
            d <= it
        }?.let { priceBucket ->
            zoneIds.get(priceBucket)?.let { zone ->
                priceBucket to zone
            }
        }
    }

    /**
     * Does the same bucket lookup over inMobiConfig.placementIds, then parses the id; "12345"
     * gives 12345L.
     */
    fun findPlacementId(d: Double): Pair<Double, Long>? {
        val placementIds: Map<Double, String> = inMobiConfig.placementIds
        val (priceBucket, placementId) = placementIds.keys.find {
            d <= it
        }?.let { priceBucket ->
            placementIds.get(priceBucket)?.let { placementId ->
                priceBucket to placementId
            }
        } ?: return null

        // ids that do not parse as a Long give no result
        val placementLong = placementId.toLongOrNull() ?: return null

        return priceBucket to placementLong
    }

    /**
     * Index 0 reads AdMob's adUnitIds and every other index reads Ad Manager's; the bucket lookup
     * then runs as in findPlacement.
     */
    fun findAdUnitId(d: Double): Pair<Double, String>? {
        val (priceBucket, unitId) = (if (networkIndex ==  0) {
            adMobConfig.adUnitIds
        } else {
            adManagerConfig.adUnitIds
        }).let { adUnitIds ->
            adUnitIds.keys.find {
                d <= it
            }?.let { priceBucket ->
                adUnitIds.get(priceBucket)?.let { adUnitId ->
                    priceBucket to adUnitId
                }
            }
        } ?: return null

        return priceBucket to unitId
    }

    /**
     * Does the same bucket lookup over ironSourceConfig.instanceIds.
     */
    fun findInstanceId(d: Double): Pair<Double, String>? {
        val instanceIds: Map<Double, String> = ironSourceConfig.instanceIds
        return instanceIds.keys.find {
            d <= it
        }?.let { priceBucket ->
            instanceIds.get(priceBucket)?.let { pid ->
                priceBucket to pid
            }
        }
    }



}
