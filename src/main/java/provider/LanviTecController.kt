/*
 * Wires config updates and session events to the two selectors and the campaign cache. Each config
 * change is paired with its predecessor and handled by ConfigPairMapper, and a session code of 101
 * triggers applyConfig on the io scheduler. pickCampaign asks the rewarded or interstitial
 * selector and drops any CampaignSource not yet cached. onCampaignShown records the show and then
 * calls applyConfig to re-cache.
 */
package provider

import android.content.Context
import app.campaign.cache.NortaBex
import app.campaign.cache.NortaBexImpl
import com.lorrafen.lanvitec.model.Campaign
import lanvitec.config.LanviTecConfigProvider
import lanvitec.config.LanviTecConfigRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import meltezo.CampaignSource
import app.promo2.LanviTecPreferences
import rules.FrequencyRules
import rules.FrequencyRulesFactory
import session.SessionProvider

internal class LanviTecController(
    context: Context,
    configRepository: LanviTecConfigRepository,
    cacheImpl: NortaBexImpl,
    preferences: LanviTecPreferences,
    sessionTracker: SessionProvider,
    rulesFactory: FrequencyRulesFactory
) : CampaignProvider {
    private val settings: LanviTecConfigProvider = configRepository
    private val cache: NortaBex = cacheImpl
    private val sessionTracker: SessionProvider = sessionTracker
    /**
     * The same object goes to both selectors, so updateConfig here also changes their isLimited
     * checks.
     */
    private val rules: FrequencyRules = rulesFactory

    private val interstitialController: InterstitialSelector = InterstitialSelector(context, preferences, rulesFactory)
    private val rewardedController: RewardedSelector = RewardedSelector(context, preferences, rulesFactory)

    private val subscriptions = CompositeDisposable()

    /**
     * When both subscriptions see the same emissions, zipping the distinct stream with itself
     * skipped by one pairs each config with the previous one: A, B, C give (A, B) and (B, C), and
     * a lone first config gives no pair.
     */
    init {
        // Apply config on new updates.
        val oldNewPairs = Observable.zip(
            configRepository.configObservable.distinctUntilChanged(),
            configRepository.configObservable.distinctUntilChanged().skip(1),
            ConfigPairFactory
        )

        // Errors pass to ErrorLogger and then the empty error consumer; either way an error ends
        // this stream, so later pairs are not mapped.
        val cacheSubscription = oldNewPairs
            .flatMapCompletable(ConfigPairMapper(this))
            .doOnError(ErrorLogger)
            .subscribe({ }, { })

        subscriptions.add(cacheSubscription)

        val openAdapter = sessionTracker.observeSession()
            .flatMap(AdapterLoader)

        // Only code 101 passes, and observeOn moves the following applyConfig call onto an io
        // thread.
        val sessionEndedObservable = openAdapter.filter(CodeChecker)
            .observeOn(Schedulers.io())

        val resubscription = sessionEndedObservable
            .doOnNext(SessionEndHandler(this))
            .subscribe({ }, { })

        subscriptions.add(resubscription)
    }

    override fun pickCampaign(rewarded: Boolean): Campaign? {
        // The interstitial call also marks the session as requested, so a second non-rewarded pick
        // in the same session gets null.
        var campaign: Campaign? = if (rewarded) {
            // Query rewarded campaign now.
            rewardedController.findBestCampaign()
        } else {
            // Query next campaign which will be shown (current position in sequence).
            interstitialController.getNextCampaign(sessionTracker.session.sessionNumber)
        }


        // There is no campaign or it is not cached yet.
        val shownAndCached = campaign != null && (campaign !is CampaignSource || cache.isCached(campaign))
        // A CampaignSource is kept only if the cache holds it; other campaign types pass through
        // uncached.
        if (!shownAndCached) {
            campaign = null
        }


        return campaign
    }

    override fun onCampaignShown(campaign: Campaign) {
        if (campaign.isRewarded) {
            val sessionNumber = sessionTracker.session.sessionNumber
            rewardedController.handleShown(sessionNumber, campaign)
        } else {
            val sessionNumber = sessionTracker.session.sessionNumber
            interstitialController.handleShown(sessionNumber)
        }


        // Re-selects and caches sources right after the show, using the updated impression and
        // session data.
        applyConfig()
    }

    override fun onCampaignClicked(campaign: Campaign) {
        if (campaign.isRewarded) {
            val session = sessionTracker.session
            rewardedController.handleClicked(session, campaign)
        } else {
            val session = sessionTracker.session
            interstitialController.handleClicked(session, campaign)
        }

    }

    /**
     * Cache campaigns.
     */
    fun applyConfig() {
        val config = settings.config

        val sessionNumber = sessionTracker.session.sessionNumber

        // Rules and selector configs are set before selection, because both selectors read their
        // config and the shared limits during it.
        rules.updateConfig(config)

        // Notify satellites.
        interstitialController.setConfig(config.mainConfig)
        rewardedController.setConfig(config.rewardedConfig)

        // Holds at most two sources, rewarded first; the cache is only called when at least one
        // was found.
        val cached = ArrayList<CampaignSource>()

        // Cache rewarded campaign source
        rewardedController.findRewardedCampaign(sessionNumber)
            ?.let { cached.add(it) }

        // Cache main campaign source
        interstitialController.selectCampaign(sessionNumber)
            ?.let { cached.add(it) }


        // Update cache.
        if (cached.isNotEmpty()) {
            val campaigns: Collection<CampaignSource> = cached
            cache.cacheCampaigns(campaigns)
        }
    }
}

/** The current session (the provider's [SessionProvider.getSession]) and its number. */
private val SessionProvider.session get() = getSession()

/**
 * The session number is the session's id.
 */
private val session.Session.sessionNumber get() = id
