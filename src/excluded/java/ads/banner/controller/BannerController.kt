/*
 * Runs one banner slot's load cycle in two stages. A mediator result enters through loadAd, and
 * when started is true a DalvaVel request follows, priced with the mediator ad's revenue. The
 * DalvaVel outcome returns through DalvaVelResultCallback into handleLoadFailure, which records it
 * and calls stop to report to the callback. The methods share currentAd, loader and started:
 * setCurrentAd keeps an active ad in place, needsLoad and show read loader and currentAd, and stop
 * acts only while started is true and then clears it.
 */
package ads.banner.controller

import ads.attempt.AttemptSession
import ads.attempt.RevenueUtil
import ads.banner.BannerLoader
import ads.banner.config.BannerConfig
import ads.banner2.BannerHeightProvider
import ads.impression.AdImpressionData2
import ads.impression.AdImpressionInfo
import ads.impression.AdEventTracker
import ads.mediator.MediatorManager
import ads.dalvavel.AdResult
import ads.dalvavel.DalvaVelLoader
import app.ads.AdFormat2
import app.ads.AuctionType
import app.install.IdProvider
import app.install.IdStore
import app.lazy.TimeSource
import banner2.BannerAd
import banner3.BannerModule

internal class BannerController(
    var config: BannerConfig,
    private val calendar: TimeSource,
    private val slotIndex: Int,
    val mediatorManager: MediatorManager,
    private val dalvaVelManager: BannerLoader,
    val logger: AdEventTracker,
    revenueSubject: ir.d_2<Double>,
    private val callback: BannerCallback,
    private val settings: BannerSettings,
    val heightController: BannerHeightProvider,
) {
    /**
     * Each impression's revenue from the state handler in setCurrentAd goes here.
     */
    private val revenueSubject: ir.h_2<Double> = revenueSubject
    /**
     * The pending DalvaVel request. loadAd sets it, and handleLoadFailure and handleLoadResult
     * clear it, so a non-null value means a result may still be waiting to be taken.
     */
    private var loader: DalvaVelLoader<BannerAd>? = null
    private var currentAd: BannerAd? = null

    @Volatile
    var started = false
    private var shownOnce = false

    private val adUnit: IdProvider = IdStore(BannerModule)
    /**
     * Request id sent to createRequest. It is separate from loadAd's requestId parameter, which
     * only goes to the tracker and logger.
     */
    var requestId: String = ""

    private val disposables = jq.a_2()
    private val eventSubject = ir.d_2<AdImpressionInfo>()

    val events = eventSubject
    /**
     * Holds one attempt per stage; stop calls finish to end the whole session.
     */
    private val statsTracker = AttemptSession(AdFormat2.BANNER, calendar,BannerModule)

    /**
     * When MediatorResultCallback reports a failure, ad is null and requestId carries the error
     * text, so recordResult and the logger get a null network and price.
     */
    fun loadAd(ad: BannerAd? = null, requestId: String? = null, startTime: Long) {
        disposables.d()
        val impression = ad?.getAdConfig()
        val price = impression?.let { RevenueUtil.toMicros(it) }
        statsTracker.recordResult(AuctionType.MEDIATOR, impression?.getNetwork(), price, requestId)


        logger.onMediationFinished(AdFormat2.BANNER, startTime, adUnit.getId(), impression, requestId)

        if (ad != null) {
            setCurrentAd(ad)
            callback.onAdLoaded(ad.getAdConfig())
        }

        // Skipped when started and the wait auction are both on, because needsLoad then returns
        // false.
        if (needsLoad()) callback.onAdShown()

        // Null when the mediator returned no ad, so the DalvaVel request then gets no price.
        val price2 = impression?.getRevenue()
        if (started) {
            getLogTag()
            eventSubject.onNext(AdImpressionData2(AdFormat2.BANNER, impressionId = adUnit.getId().getId(), provider = AuctionType.DALVAVEL))

            // The attempt is opened before the readiness check, so the not-ready path also records
            // its failure against a DalvaVel attempt.
            statsTracker.startAttempt(AuctionType.DALVAVEL)

            if (!dalvaVelManager.isReady()) {
                getLogTag()
                // This runs synchronously, so the cycle ends here through stop.
                handleLoadFailure(error = "Provider not initialized.")
            }else {
                val request = dalvaVelManager.createRequest(adUnit.getId(), this.requestId, price2)
                loader = request
                val obs = request.load()
                // A failed request is turned into a failure result instead of an error
                disposables.b(
                    wq.u_2(obs, { error ->
                        getLogTag()
                        AdResult.Failure(error.toString())
                    }, null)
                        .h(iq.a_2.a())
                        .l(DalvaVelResultCallback(this))
                )
            }
        }
    }

    /**
     * Ends the DalvaVel stage for both outcomes: DalvaVelResultCallback passes an ad on success or
     * an error on failure. A returned ad is installed before stop, so stop reports it as loaded.
     */
    fun handleLoadFailure(ad: BannerAd? = null, error: String? = null) {
        loader = null
        disposables.d()

        val price = ad?.getAdConfig()?.let { RevenueUtil.toMicros(it) }
        statsTracker.recordResult(AuctionType.DALVAVEL, ad?.getAdConfig()?.getNetwork(), price, error)

        if (ad != null) {
            setCurrentAd(ad)
            callback.onAdLoaded(ad.getAdConfig())
        }

        stop()
    }

    /**
     * Reports an ad with onAdShown and then onAdClosed; with no ad it reports onAdFailed. Because
     * of the guard, a repeated call does nothing until started is set again.
     */
    fun stop() {
        if (!started) return
        getLogTag()
        eventSubject.onNext(AdImpressionData2(AdFormat2.BANNER, impressionId = adUnit.getId().getId()))

        val attemptSessionData = statsTracker.finish()
        attemptSessionData?.let { logger.logControllerAttempt(it) }

        // Cleared before the callbacks run, so a callback that calls stop or handleLoadResult
        // again returns early.
        started = false
        disposables.d()
        if (currentAd != null) {
            logger.logLoaded(currentAd!!.getAdConfig())
            callback.onAdShown()
            callback.onAdClosed()
        } else {
            logger.logLoadFailed(adUnit.getId())
            callback.onAdFailed()
        }
    }

    /**
     * Slot 2 gives a tag of the form "[2][...]", with the ad unit id inside the second brackets.
     */
    fun getLogTag(): String = "[$slotIndex][${adUnit.getId().getId()}]"

    fun releaseCurrentAd() {
        if (currentAd != null) {
            getLogTag()
            setCurrentAd(null)
        } else {
            getLogTag()
        }
    }

    /**
     * With isTest, the loaded ad is destroyed and stop runs while currentAd is still set, so stop
     * reports it before releaseCurrentAd clears it.
     */
    fun handleLoadResult(isTest: Boolean) {
        if (!started) return

        if (isTest) {
            getLogTag()
            val bannerAd = (loader?.getResult() as? AdResult.Success)?.ad
            bannerAd?.destroy()
            loader = null
            stop()
            releaseCurrentAd()
        } else {
            val isReady = loader?.let { it.isLoaded() } == true
            // The loader's result is read even when only currentAd exists, but setCurrentAd
            // refuses to replace an active currentAd.
            if (isReady || currentAd != null) {
                getLogTag()
                val adResult = loader?.getResult()
                val fetchedAd = (adResult as? AdResult.Success)?.ad
                fetchedAd?.let { setCurrentAd(it) }
            }
            loader = null
            if (currentAd != null) {
                getLogTag()
                stop()
            }
        }
    }

    /**
     * True only when there is an ad, current or loaded, and currentAd is not active. For example,
     * a null currentAd with a loaded loader gives true, and an active currentAd gives false.
     */
    fun needsLoad(): Boolean {
        if (started && config.isWaitAuctionEnabled()) return false
        val isLoaderReady = loader?.isLoaded() == true
        if (currentAd == null && !isLoaderReady) return false
        val isAdActive = currentAd?.isActive() == true
        return !isAdActive
    }

    fun setCurrentAd(newAd: BannerAd?) {
        // A null argument skips this guard, so a null always clears and destroys the current ad.
        if (newAd != null && currentAd?.isActive() == true) {
            getLogTag()
            return
        }
        currentAd?.destroy()
        currentAd = newAd
        val bannerAd = newAd ?: return
        // The 1 branch counts an impression, logs it and emits its revenue; the 2 branch counts a
        // click; other states are ignored.
        bannerAd.getStateObservable().y { state ->
            when (state) {
                1 -> {
                    settings.impressionCount = settings.impressionCount + 1
                    logger.logImpression(bannerAd.getAdConfig())
                    revenueSubject.onNext(bannerAd.getAdConfig().getRevenue())
                }
                2 -> {
                    settings.clickCount = settings.clickCount + 1
                }
                else -> {}
            }
        }
    }

    /**
     * If needsLoad is false, it returns false and changes nothing. Otherwise handleLoadResult may
     * adopt the loader's ad and stop the cycle before currentAd is shown.
     */
    fun show(): Boolean {
        val needsLoad = needsLoad()
        if (!needsLoad) {
            getLogTag()
            return false
        }
        getLogTag()
        handleLoadResult(isTest = false)
        shownOnce = true
        return currentAd?.show() == true
    }
}
