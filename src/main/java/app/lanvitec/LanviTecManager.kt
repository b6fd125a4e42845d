/*
 * Coordinates campaign display and tracking. loadAd picks a campaign from campaignStore and wraps
 * it in a RewardedCampaign, and show checks availability and starts a dialog or HTML campaign
 * activity. The page callbacks (trackClick, onShown, onRewarded, onImpression) report to
 * campaignTracker and emit integer codes, on rewardedEventSubject for rewarded campaigns and on
 * eventSubject otherwise. The init block wires application event 101 to miss-click tracking and
 * session state 104 to finishing an open campaign activity.
 */
package app.lanvitec

import android.app.Activity
import android.content.Intent
import com.lorrafen.lanvitec.model.Campaign
import com.lorrafen.lanvitec.model.DialogCampaign
import com.lorrafen.lanvitec.ui.DialogLanviTecActivity
import com.lorrafen.lanvitec.ui.HtmlLanviTecActivity
import lanvitec.html.CampaignActivity
import lanvitec.html.CampaignIntentInitializer
import lanvitec.html.CampaignIntentPutter
import provider.LanviTecController
import meltezo.CampaignSource
import privatra.LanviTecTracker as CampaignTracker
import privatra.CampaignUrlBuilder
import privatra.ClickErrorHandler
import privatra.ClickResponseHandler
import privatra.LocationHeaderExtractor
import privatra.TrackingErrorHandler
import privatra.TrackingResponseHandler
import tracking.ApplicationTracker
import app.cache2.NortaBexState
import app.campaign.cache.NortaBex
import app.campaign.cache.NortaBexProvider
import app.network2.NetworkClient
import app.util.isClosed
import ads.callbacks.ActivityTracker
import session.SessionProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.subjects.PublishSubject

internal class LanviTecManager(
    private val clickTracker: CampaignUrlBuilder,
    val campaignTracker: CampaignTracker,
    applicationTracker: ApplicationTracker,
    val sessionTracker: SessionProvider,
    val activityTracker: ActivityTracker,
    private val connectivity: NetworkClient,
    val campaignStore: LanviTecController,
    private val adPresenter: NortaBex
) : CampaignController, NortaBexProvider {

    /**
     * Read by DismissCampaignAction; while it is null, application events with value 101 have no
     * effect.
     */
    var currentCampaign: Campaign? = null

    /**
     * Codes for non-rewarded campaigns. A PublishSubject passes on only codes emitted after a
     * subscriber joins.
     */
    val eventSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Codes for rewarded campaigns, observed by every RewardedCampaign created by loadAd.
     */
    val rewardedEventSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        applicationTracker.asObservable(false)
            .filter(IsShownEvent)
            .subscribe(DismissCampaignAction(this))

        // Emits the session again on each state change, maps it to its state, and finishes the
        // campaign screen when the state is 104.
        sessionTracker.asObservable()
            .map(SessionIdExtractor)
            .filter(IsClosedEvent)
            .subscribe(FinishActivityAction(this))
    }

    /**
     * Checks run in order and the first failing one yields false; the last stops a second campaign
     * screen opening over one already tracked.
     */
    private fun isAdAvailable(activity: Activity): Boolean =
        when {
            !sessionTracker.isSessionActive() -> false
            !connectivity.isNetworkAvailable() -> false
            activity.isClosed() -> false
            activityTracker.findActivity() is CampaignActivity -> false
            else -> true
        }

    /**
     * Records the click right away, before any request, so it is counted even when the URL cannot
     * be built.
     */
    override fun trackClick(campaign: Campaign): Completable {
        campaignTracker.onClick(campaign)

        val url = clickTracker.addAdId(campaign.clickUrl)
        // addAdId returning null makes the returned Completable fail at once, with no request.
        val clickRequest: Single<String> = if (url == null) {
            Single.error(Exception("Can't track click: url is null, clickUrl=${campaign.clickUrl}"))
        } else {
            // Passes the response through LocationHeaderExtractor, with null turned into an empty
            // string, which becomes the link to open.
            clickTracker.settings.fetchResponse(url)
                .doOnSuccess(ClickResponseHandler(clickTracker, campaign))
                .map { response -> LocationHeaderExtractor(response).orEmpty() }
                .doOnError(ClickErrorHandler(clickTracker, campaign))
        }

        // doOnError only logs, so a failed request still reaches the subscriber as an error; a
        // success opens the link through OpenLinkAction.
        return clickRequest
            .doOnSuccess(OpenLinkAction(this))
            .doOnError(LogErrorAction)
            .ignoreElement()
    }

    override fun getCampaignState(campaign: CampaignSource): NortaBexState =
        adPresenter.getCampaignState(campaign)

    /**
     * Emits 102, which RewardedCampaign handles by clearing isShowing and calling onClose.
     */
    override fun onShown(campaign: Campaign) {
        campaignTracker.onShow(campaign)

        if (campaign.isRewarded) {
            rewardedEventSubject.onNext(102)
        } else {
            eventSubject.onNext(102)
        }
    }

    /**
     * Non-rewarded campaigns emit nothing here, not even on eventSubject.
     */
    override fun onRewarded(campaign: Campaign) {
        if (!campaign.isRewarded) {
            return
        }

        rewardedEventSubject.onNext(103)
    }

    /**
     * Notifies the store and calls the tracker's onClose before firing the impression request.
     */
    override fun onImpression(campaign: Campaign) {
        campaignStore.onImpression(campaign)
        campaignTracker.onClose(campaign)

        // Skipped when addAdId returns null; both subscribe handlers are empty, so the result and
        // any error end here, not in RxJava's global handler.
        clickTracker.addAdId(campaign.impressionUrl)?.let { url ->
            clickTracker.settings.fetchResponse(url)
                .doOnSuccess(TrackingResponseHandler(clickTracker, campaign))
                .doOnError(TrackingErrorHandler(clickTracker, campaign))
                .subscribe({ }, { })
        }

        // 101 reaches RewardedCampaign as onShow.
        if (campaign.isRewarded) {
            rewardedEventSubject.onNext(101)
        } else {
            eventSubject.onNext(101)
        }
    }

    /**
     * Null when the store yields no campaign. Each call builds a new wrapper subscribed to
     * rewardedEventSubject until its destroy is called.
     */
    fun loadAd(): RewardedCampaign? {
        return campaignStore.pickCampaign(true)?.let {
            RewardedCampaign(it, this)
        }
    }

    /**
     * Show Cross Promo campaign on new screen
     * @param activity It's activity used for starting a new screen
     * @param campaign Campaign to show
     * @return True if the campaign was successfully shown, false otherwise
     */
    fun show(activity: Activity, campaign: Campaign): Boolean {
        // On false, no activity is started and the store is not told of a show.
        if (!isAdAvailable(activity)) {
            return false
        }

        // A DialogCampaign opens the dialog screen; any other campaign opens the HTML screen, each
        // with its own intent filler.
        val lanviTecIntent = when (campaign) {
            is DialogCampaign -> Intent(activity, DialogLanviTecActivity::class.java).apply(
                CampaignIntentInitializer(campaign)
            )
            else -> Intent(activity, HtmlLanviTecActivity::class.java).apply(
                CampaignIntentPutter(campaign)
            )
        }

        activity.startActivity(lanviTecIntent, null)
        // Called right after the start request, before the new screen reports anything.
        campaignStore.onShown(campaign)

        return true
    }
}

/** The current session, again at each change of its state, and each session that follows. */
private fun SessionProvider.asObservable() =
    observeSession().switchMap { session -> session.asObservable().map { session } }

private fun SessionProvider.isSessionActive() = isActive()
