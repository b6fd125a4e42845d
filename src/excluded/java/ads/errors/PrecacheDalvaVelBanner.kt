/*
 * Holds at most one banner from a dalvavel auction and reports each load attempt to callback
 * exactly once. load() rejects overlapping or repeated loads, creates a fresh impression id,
 * derives a bid floor and asks dalvaVelManager for an auction. The auction result, or a provider
 * that is not ready, goes through dropBanner, which stores any banner and calls completeLoad.
 * completeLoad clears _loading and calls either showAuction with the revenue or shallowAuction.
 * finishLoading lets the caller end a running load early, and setBanner counts impressions and
 * clicks from the banner's state changes.
 */
package ads.errors

import app.adcycle.AdSettings
import app.ads.event.AdLoadInfo
import app.ads.event.AdLoadInfoImpl
import app.ads.impression.ImpressionData
import app.ads.manager.AdType
import app.ads.manager.BiddingType
import app.ads.request.AdRequestTracker
import app.ads.request.BannerBidPriceComparator
import app.auction.AdResult
import app.auction.AuctionHandle
import app.banner.analytics.Logger
import app.banner.log.BannerLog
import app.banner.dalvavel.BannerDalvaVelManager
import app.banner.size.BannerSizeController
import app.banner.size.BannerSizeState
import app.banner2.BannerAd
import app.config2.BannerConfig
import app.install.ImpressionIdHolder
import app.time.Clock

/**
 * Precache banner filled by a dalvavel auction. One load at a time: load starts the auction,
 * dropBanner stores the result, completeLoad reports it once.
 */
internal class PrecacheDalvaVelBanner(
    initialConfig: BannerConfig,
    calendar: Clock,
    /**
     * Banner number to be printed in logs.
     */
    private val slotIndex: Int,
    private val dalvaVelManager: BannerDalvaVelManager,
    private val logger: Logger,
    private val revenueCounter: st.d_2<Double>,
    private val callback: PrecacheCallback,
    private val impressionIdHolder: ImpressionIdHolder,
    private val settings: AdSettings,
    private val bannerSizeController: BannerSizeController,
) : PrecacheBanner {

    /**
     * Passed to the load event and to adRequestTracker.onRequested and onFail.
     */
    private val adType = BiddingType.PRECACHE_DALVAVEL

    /**
     * Only config.auction.onStart is read, once per load, to scale the bid floor.
     */
    private var config: BannerConfig = initialConfig
    /**
     * Passed to dalvaVelManager.request; it stays empty until setPlacement is called.
     */
    private var placement: String = ""
    /**
     * A null value means the auction gets no bid floor.
     */
    private var bidPrice: Double? = 0.0

    /**
     * Reset to 0 on each load and filled from a successful banner before logger.onLoad reads it.
     */
    private val bannerSizeState = BannerSizeState()
    private val disposables = ss.a_2()
    private val _events = st.d_2<AdLoadInfo>()
    /**
     * Tracks one request per load, keyed by the impression id; its summary is logged in
     * completeLoad.
     */
    private val adRequestTracker = AdRequestTracker(AdType.BANNER, calendar, BannerLog)

    /**
     * Handle of the running auction; dropBanner and finishLoading clear it.
     */
    private var pendingLoad: AuctionHandle<BannerAd>? = null

    /**
     * Only setBanner changes it, and setBanner destroys the previous banner first.
     */
    override var banner: BannerAd? = null
        private set

    /**
     * Set by show; the next load drops the shown impression id before it creates a new one.
     */
    private var pendingShow: Boolean = false

    /**
     * Volatile, so isLoading reads the latest value written by load and completeLoad.
     */
    @Volatile
    private var _loading = false

    override val events: st.d_2<AdLoadInfo> = _events

    override val adInfo: ImpressionData?
        get() {
            val b = banner
            return if (b != null && b.isLoaded) b.impressionData else null
        }

    override val isLoading: Boolean
        get() = _loading

    override fun setPlacement(placement: String) {
        this.placement = placement
    }

    override fun setConfig(config: BannerConfig) {
        this.config = config
    }

    override fun setBidPrice(bidPrice: Double?) {
        this.bidPrice = bidPrice
    }

    override fun isStale(): Boolean = false

    /**
     * Returns false without side effects when a load is running or any banner is held. Otherwise
     * it returns true, even if the load has already failed synchronously.
     */
    override fun load(): Boolean {
        if (_loading) {
            BannerLog.e("${getLogTag()} [load] Failed. Loading in progress.")
            return false
        }
        if (banner?.isLoaded == true) {
            BannerLog.e("${getLogTag()} [load] Failed. Banner is already loaded.")
            return false
        }
        // A held banner that is not yet loaded also blocks a new load, so it must be discarded
        // first.
        if (banner != null) {
            BannerLog.e("${getLogTag()} [load] Failed. Banner is already loading.")
            return false
        }

        _loading = true
        bannerSizeState.size = 0
        if (pendingShow) {
            pendingShow = false
            impressionIdHolder.drop()
        }
        impressionIdHolder.createId()
        BannerLog.d("${getLogTag()} [load] Loading banner.")
        logger.onLoadAttempted(impressionIdHolder.id)
        adRequestTracker.newRequest(impressionIdHolder.id)

        // Example: bidPrice 2.0 and onStart 0.8 give a floor of 1.6. An onStart of 0.0 or a null
        // bidPrice gives a null floor.
        val bidFloor = bidPrice?.let {
            if (config.auction.onStart != 0.0) {
                it * config.auction.onStart
            } else {
                null
            }
        }
        if (_loading) {
            BannerLog.d("${getLogTag()} [load][$bidFloor] Starting auction.")
            _events.b(
                AdLoadInfoImpl(
                    adType = AdType.BANNER,
                    impressionId = impressionIdHolder.id.id,
                    biddingType = adType,
                )
            )
            adRequestTracker.onRequested(adType)
            if (!dalvaVelManager.isReady) {
                BannerLog.e("${getLogTag()} [load][$bidFloor] Provider not initialized.")
                // Completes the load as a failure inside this call, so callback.shallowAuction
                // runs before load returns.
                dropBanner(message = "Provider not initialized.")
            } else {
                val auction = dalvaVelManager.request(impressionIdHolder.id, placement, bidFloor)
                pendingLoad = auction
                // Errors of the auction are turned into AdResult.Fail with the error message, or
                // an empty one, so the handler below only meets these two cases.
                val disposable = ft.r_2<AdResult<BannerAd>>(
                    auction.resultSingle,
                    { error -> AdResult.Fail(error.message.orEmpty()) },
                    null
                )
                    .h(rs.a_2.a())
                    .l { result ->
                        BannerLog.d("${getLogTag()} [load] Result: $result")
                        when (result) {
                            is AdResult.Success -> {
                                // The size is stored before dropBanner, because dropBanner calls
                                // completeLoad, which logs bannerSizeState.
                                bannerSizeState.size = result.success.getSize(bannerSizeController)
                                dropBanner(result.success)
                            }

                            is AdResult.Fail -> {
                                dropBanner(message = result.message)
                            }
                        }
                    }
                disposables.b(disposable)
            }
        }
        return true
    }

    /**
     * Does nothing unless a load is running. While loading, banner is still null, because load
     * requires it and every path that sets it also ends the load.
     */
    override fun finishLoading(isAuctionWin: Boolean) {
        if (!_loading) {
            return
        }
        if (isAuctionWin) {
            BannerLog.d("${getLogTag()} [finishLoading] Failing loading banner.")
            (pendingLoad?.result as? AdResult.Success<BannerAd>)?.success?.destroy()
            pendingLoad = null
            completeLoad()
            discardBanner()
        } else {
            if (pendingLoad?.isLoaded == true || banner != null) {
                BannerLog.d("${getLogTag()} [finishLoading] Completing loading banner.")
                (pendingLoad?.result as? AdResult.Success<BannerAd>)?.success?.also {
                    setBanner(it)
                }
            }
            pendingLoad = null
            if (banner != null) {
                BannerLog.d("${getLogTag()} [finishLoading] Completing banner load.")
                completeLoad()
            }
        }
    }

    override fun show(): Boolean {
        return if (canLoad()) {
            BannerLog.d("${getLogTag()} [show] Showing auction winner.")
            finishLoading(false)
            // Marks the current impression id as used, so the next load replaces it.
            pendingShow = true
            banner?.show() == true
        } else {
            BannerLog.e("${getLogTag()} [show] Failed. Can't load new ad.")
            false
        }
    }

    override fun discardBanner() {
        // Setting null destroys the held banner, which lets load run again.
        if (banner != null) {
            BannerLog.d("${getLogTag()} [discardBanner] Discarding banner.")
            setBanner(null)
        } else {
            BannerLog.e("${getLogTag()} [discardBanner] Failed. No banner.")
        }
    }

    override fun canLoad(): Boolean {
        // True only when no load is running, there is a banner or a finished auction, and the
        // banner does not report isLoaded.
        return !_loading && (banner != null || pendingLoad?.isLoaded == true) &&
                banner?.isLoaded != true
    }

    /**
     * Complete ad loading request.
     */
    private fun completeLoad() {
        // dropBanner and finishLoading can both reach this; the guard makes each load report only
        // once.
        if (!_loading) {
            return
        }
        BannerLog.d("${getLogTag()} [completeLoad] Completing loading.")
        _events.b(
            AdLoadInfoImpl(
                adType = AdType.BANNER,
                impressionId = impressionIdHolder.id.id,
            )
        )
        adRequestTracker.summary()?.also { logger.onAdRequest(it) }
        _loading = false

        // The subscription for the auction result is held in disposables since load.
        disposables.d()

        val banner = banner
        if (banner != null) {
            logger.onLoad(banner.impressionData, bannerSizeState)
            callback.showAuction(banner.impressionData.revenue)
        } else {
            logger.onLoadFailed(impressionIdHolder.id)
            callback.shallowAuction()
        }
    }

    /**
     * Called either with the auction's banner or with a failure message.
     */
    private fun dropBanner(banner: BannerAd? = null, message: String? = null) {
        pendingLoad = null
        disposables.d()
        val impressionData = banner?.impressionData
        // The outcome goes to the tracker in both cases; network and eCPM come from the banner
        // when there is one.
        adRequestTracker.onFail(
            adType,
            impressionData?.network,
            impressionData?.let { BannerBidPriceComparator.getEcpmOrNull(it) },
            message,
        )
        if (banner != null) {
            setBanner(banner)
        }
        completeLoad()
    }

    private fun setBanner(banner: BannerAd?) {
        // A non-null banner never replaces one that reports isLoaded. Passing null always clears
        // and destroys the current one.
        if (banner != null && this.banner?.isLoaded == true) {
            BannerLog.e("${getLogTag()} [setBanner] Failed. Already loaded.")
            return
        }
        this.banner?.destroy()
        this.banner = banner
        if (banner == null) {
            return
        }

        // State 1 is an impression, state 2 is a click.
        banner.stateObservable.A(
            { state ->
                when (state) {
                    1 -> {
                        // Each impression bumps the settings counter, is logged and adds the
                        // banner's revenue to revenueCounter.
                        settings.adsImpressionCounter++
                        logger.onImpression(banner.impressionData)
                        revenueCounter.b(banner.impressionData.revenue)
                    }

                    2 -> {
                        settings.adsClickCounter++
                    }
                }
            },
            xs.a_2.e,
            xs.a_2.c
        )
    }

    /**
     * For example: "[PrecacheDalvaVel][2][<impression id>]".
     */
    private fun getLogTag(): String =
        "[PrecacheDalvaVel][$slotIndex][${impressionIdHolder.id.id}]"
}
