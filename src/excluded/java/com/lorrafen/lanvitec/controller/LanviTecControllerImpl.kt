/*
 * Builds interstitial, rewarded and native promo objects from per-type storages for the current
 * session, and coordinates showing one campaign at a time. Each create call locks the campaign id
 * in the shared cacheManager and hands the promo this controller as its close handler. show()
 * checks several gates, then records the campaign as current, launches LanviTecActivity and
 * notifies the matching storage and preloader. onCampaignClosed() undoes that state, unlocks the
 * id and starts background caching of the next campaigns. Background collectors clear the cache
 * and report analytics whenever the session id changes.
 */
package com.lorrafen.lanvitec.controller

import analytics.LanviTecAnalytics
import android.app.Activity
import androidx.activity.r_2
import androidx.annotation.Keep
import autoclose.AutoCloseManager
import autoclose.CampaignPreloader
import cache.CampaignCacheManager
import campaignbase.PlayableCampaignInfoBase
import app.campaign.CampaignInfo
import app.campaign.InterstitialCampaign
import app.campaign.RewardedCampaign
import app.campaign.SequencedCampaignInfo
import clock.DefaultTimeProvider
import clock.TimeProvider
import com.lorrafen.lanvitec.ui.LanviTecActivity
import com.google.gson.internal.b_2
import lanvitec.config.ConfigManagerImpl
import connectivity.ConnectivityMonitor
import controllerapi.CampaignCloseHandler
import controllerapi.CrossPromoController
import controllerapi.CurrentCampaignProvider
import lanvitec.LanviTecEventLogger
import interstitial.InterstitialPromo
import interstitial.InterstitialPromoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.CrossPromoLog
import lanvitec.ui.LanviTecBanner
import lanvitec.ui.PromoTarget
import option.None
import lanvitec.settings.SharedPrefsLanviTecPrefs
import rewarded.RewardedPromo
import rewarded.RewardedPromoImpl
import scope.LanviTecScope
import session.SessionTracker
import storage.InterstitialStorage
import storage.NativeStorage
import storage.RewardedStorage

internal class LanviTecControllerImpl(
    private val interstitialStorage: InterstitialStorage,
    private val nativeStorage: NativeStorage,
    private val rewardedStorage: RewardedStorage,
    private val settings: ConfigManagerImpl,
    private val tracker: SharedPrefsLanviTecPrefs,
    private val cacheManager: CampaignCacheManager,
    private val analytics: LanviTecAnalytics,
    @Keep private val autoCloseManager: AutoCloseManager,
    private val appState: SessionTracker,
    private val networkMonitor: ConnectivityMonitor
) : CrossPromoController, CampaignCloseHandler, CurrentCampaignProvider {

    /**
     * Passed to every LanviTecEventLogger built here.
     */
    private val timeProvider: TimeProvider = DefaultTimeProvider

    /**
     * Holds None while nothing is shown. show() stores b_2.k(campaign) here and onCampaignClosed()
     * resets it.
     */
    private val activeCampaignState = MutableStateFlow<Any>(None)

    /**
     * There is one preloader per storage, and all of them share appState and cacheManager. show()
     * calls update() on the one that matches the shown campaign's type.
     */
    private val interstitialCache = CampaignPreloader(
        appState,
        cacheManager,
        interstitialStorage
    )

    private val nativeCache = CampaignPreloader(
        appState,
        cacheManager,
        nativeStorage
    )

    private val rewardedCache = CampaignPreloader(
        appState,
        cacheManager,
        rewardedStorage
    )

    /**
     * This is non-null while a campaign is on screen, and show() refuses another until
     * onCampaignClosed() clears it. LanviTecActivity reads it to find what to render.
     */
    var currentCampaign: PlayableCampaignInfoBase? = null

    /**
     * Two separate collectors on the shared scope react to session-id changes: one clears
     * cacheManager and the other reports the new id to analytics. Because of distinctUntilChanged,
     * a repeated id triggers neither.
     */
    init {
        LanviTecScope.scope.launch(Dispatchers.Default) {
            appState.state
                .map { it.session.id }
                .distinctUntilChanged()
                .collect { cacheManager.clearAll() }
        }

        LanviTecScope.scope.launch(Dispatchers.Default) {
            appState.state
                .map { it.session.id }
                .distinctUntilChanged()
                .collect { analytics.trackSessionState(it, tracker) }
        }

        CrossPromoLog.v("Controller initialized")
    }

    /**
     * Returns null when interstitialStorage has nothing for the current session. Otherwise the
     * campaign id is locked in cacheManager before the promo is built, and onCampaignClosed()
     * later unlocks it.
     */
    override fun createInterstitial(): InterstitialPromo? {
        val interstitialCampaign = interstitialStorage.getCampaign(sessionId) ?: return null
        val campaignId = interstitialCampaign.id
        cacheManager.lock(campaignId)
        return InterstitialPromoImpl(
            interstitialCampaign,
            LanviTecEventLogger(
                interstitialCampaign,
                tracker,
                timeProvider
            ),
            tracker,
            this
        )
    }

    /**
     * Same flow as createInterstitial(), but it reads rewardedStorage.
     */
    override fun createRewarded(): RewardedPromo? {
        val nativeCampaign = rewardedStorage.getCampaign(sessionId) ?: return null
        val campaignId = nativeCampaign.id
        cacheManager.lock(campaignId)
        return RewardedPromoImpl(
            nativeCampaign,
            LanviTecEventLogger(
                nativeCampaign,
                tracker,
                timeProvider
            ),
            tracker,
            this
        )
    }

    /**
     * Returns false with no side effects when any check fails. The checks run in this order: no
     * active session, no network for a non-rewarded input, the r_2.o(activity) check, then a
     * campaign already on screen. On success it returns true after launching the activity.
     */
    override fun show(activity: Activity, campaign: PlayableCampaignInfoBase): Boolean {

        CrossPromoLog.v("Attempting show controller $campaign")

        if (!appState.isSessionActive()) return false

        // Rewarded campaigns can be shown without network
        if (!networkMonitor.isNetworkAvailable && campaign !is RewardedPromo) {
            return false
        }

        if (r_2.o(activity)) return false
        if (currentCampaign != null) return false
        // Set before launching the activity, because LanviTecActivity reads currentCampaign in
        // onCreate and finishes if it is null or its id differs.
        currentCampaign = campaign
        activeCampaignState.value = b_2.k(campaign)

        val campaignInfo = campaign.campaignInfo
        LanviTecActivity.launch(activity, campaignInfo)

        // SequencedCampaignInfo and InterstitialCampaign are both recorded in interstitialStorage.
        // Any other CampaignInfo type is still shown and returns true, but it is not recorded in
        // any storage.
        when (campaignInfo) {
            is RewardedCampaign -> {
                rewardedStorage.onCampaignShown(campaignInfo, sessionId)
                rewardedCache.update()
            }

            is SequencedCampaignInfo -> {
                interstitialStorage.onCampaignShown(campaignInfo, sessionId)
                interstitialCache.update()
            }

            is InterstitialCampaign -> {
                interstitialStorage.onCampaignShown(campaignInfo, sessionId)
                interstitialCache.update()
            }
        }

        return true
    }

    /**
     * Same flow as createInterstitial(), but it reads nativeStorage and wraps the campaign in a
     * LanviTecBanner.
     */
    override fun createNative(): PromoTarget? {
        val nativeCampaign = nativeStorage.getCampaign(sessionId) ?: return null
        val campaignId = nativeCampaign.id
        cacheManager.lock(campaignId)
        return LanviTecBanner(
            nativeCampaign,
            LanviTecEventLogger(
                nativeCampaign,
                tracker,
                timeProvider
            ),
            tracker,
            this
        )
    }

    /**
     * Clears the on-screen state first so that the next show() can pass its currentCampaign check.
     * It then unlocks the id locked by a create call and starts caching the next campaigns.
     */
    override fun onCampaignClosed(campaignInfo: CampaignInfo) {
        currentCampaign = null
        activeCampaignState.value = None

        cacheManager.unlock(campaignInfo.id)
        cacheNextCampaigns()
    }

    /**
     * Runs on Dispatchers.Default without waiting for the result. listOfNotNull drops storages
     * that have nothing to cache, so cacheCampaigns may receive an empty list.
     */
    private fun cacheNextCampaigns() {
        LanviTecScope.scope.launch(Dispatchers.Default) {
            listOfNotNull(
                nativeStorage.getCampaignToCache(sessionId),
                interstitialStorage.getCampaignToCache(sessionId),
                rewardedStorage.getCampaignToCache(sessionId)
            )
                .let { cacheManager.cacheCampaigns(it) }
        }
    }

    /**
     * Read fresh from appState on every access, so calls made at different times can use different
     * session ids.
     */
    private val sessionId: Int
        get() = appState.currentSession().id

    override fun observeCurrentCampaign(): Flow<Any> = throw NullPointerException()
}
