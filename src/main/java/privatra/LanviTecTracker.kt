/*
 * Turns each LanviTecListener callback into a named analytics event sent to the global event
 * tracker; most events carry the campaign id, app, impression count and a rewarded flag. State
 * kept across calls: a requested flag that suppresses repeat non-rewarded request events until the
 * session stream emits 101, and a click flag with timestamp that lets a later onMissClick be
 * paired with its click.
 */
package privatra

import android.os.SystemClock
import androidx.annotation.NonNull
import app.analytics7.GlobalEventTracker
import app.event.Event2
import app.promo2.LanviTecPreferences
import app.promo2.LanviTecStorage
import cache.CampaignCacheException
import com.lorrafen.lanvitec.model.Campaign
import meltezo.CampaignSource
import session.SessionProvider

internal class LanviTecTracker(@NonNull promoStats: LanviTecPreferences,
                        @NonNull sessionTracker: SessionProvider) : LanviTecListener {
    /**
     * Supplies per-campaign impression counts and per-source error counts for the events.
     */
    val stats: LanviTecStorage
    val eventSender: GlobalEventTracker
    /**
     * Set by the first non-rewarded onRequested and cleared by ResetRequestedAction.
     */
    var requested: Boolean = false
    /**
     * clicked and clickTime are set together by onClick and cleared together by onMissClick;
     * elapsedRealtime is unaffected by wall-clock changes.
     */
    var clicked: Boolean = false
    var clickTime: Long = 0
    init {
        this.stats = promoStats
        this.eventSender = GlobalEventTracker.instance
        // Reset the once-only request flag whenever the session state becomes 101
        val sessionStates = sessionTracker
                .observeSession()
                .flatMap(SessionIdSelector)
        val matchingStates = sessionStates.filter(Status101Check)
        matchingStates.subscribe(ResetRequestedAction(this))
    }
    /** [onRequested], in the call form of the Unity plugin. */
    fun trackShowRequest(rewarded: Boolean) = onRequested(rewarded)

    override fun onError(@NonNull cs: CampaignSource, @NonNull throwable: Throwable){
        // Only a CampaignCacheException supplies an error code; any other throwable reports 0.
        Event2.EventBuilder("ad_lanvitec_cache_error_threshold")
                .addValue(cs.id, "id")
                .addInt(stats.getErrorCount(cs.id), "errorCount")
                .addInt(if (throwable is CampaignCacheException) throwable.code else 0, "errorCode")
                .addInt(if (cs.isRewarded) 1 else 0, "rewarded")
                .toEvent().accept(eventSender)
    }
    /**
     * The shown response handlers pass the HTTP code and 0; the error handlers pass -1 for both.
     */
    override fun onTrackStatus(campaign: Campaign, status: Int, code: Int) {
        Event2.EventBuilder("ad_lanvitec_trackStatus")
                .addValue(campaign.id, "id")
                .addValue(campaign.appId, "app")
                .addValue(stats.getImpressions(campaign.id).toString(), "count")
                .addValue(status.toString(), "statusCode")
                .addValue(code.toString(), "errorCode")
                .addInt(if (campaign.isRewarded) 1 else 0, "rewarded")
                .toEvent().accept(eventSender)
    }
    /**
     * Rewarded requests are always reported; two non-rewarded requests before a reset produce one
     * event.
     */
    override fun onRequested(rewarded: Boolean) {
        if (!rewarded) {
            if (requested) return
            requested = true
        }
        Event2.EventBuilder("ad_lanvitec_requested")
                .addInt(if (rewarded) 1 else 0, "rewarded")
                .toEvent().accept(eventSender)
    }
    override fun onMissClick(@NonNull c: Campaign) {
        // Without a preceding onClick nothing is sent and no state changes.
        if (!clicked) return
        // Reported only when this follows a click within two seconds
        if ((SystemClock.elapsedRealtime() - clickTime) < 2000L)
            Event2.EventBuilder("ad_lanvitec_missclick")
                    .addValue(c.id, "id")
                    .addValue(c.appId, "app")
                    .addValue(stats.getImpressions(c.id).toString(), "count")
                    .addInt(if (c.isRewarded) 1 else 0, "rewarded")
                    .toEvent().accept(eventSender)
        // Cleared whether or not the event was sent, so a miss-click 2500 ms after the click sends
        // nothing yet still consumes the click.
        clickTime = 0
        clicked = false
    }
    override fun onShow(@NonNull c: Campaign) {
        Event2.EventBuilder("ad_lanvitec_show")
                .addValue(c.id, "id")
                .addValue(c.appId, "app")
                .addValue(stats.getImpressions(c.id).toString(), "count")
                .addInt(if (c.isRewarded) 1 else 0, "rewarded")
                .toEvent().accept(eventSender)
    }
    override fun onClick(@NonNull c: Campaign) {
        clicked = true
        // onMissClick measures its 2000 ms window from this time.
        clickTime = SystemClock.elapsedRealtime()
        Event2.EventBuilder("ad_lanvitec_click")
                .addValue(c.id, "id")
                .addValue(c.appId, "app")
                .addValue(stats.getImpressions(c.id).toString(), "count")
                .addInt(if (c.isRewarded) 1 else 0, "rewarded")
                .toEvent().accept(eventSender)
    }
    override fun onClose(@NonNull c: Campaign) {
        Event2.EventBuilder("ad_lanvitec_close")
                .addValue(c.id, "id")
                .addValue(c.appId, "app")
                .addValue(stats.getImpressions(c.id).toString(), "count")
                .addInt(if (c.isRewarded) 1 else 0, "rewarded")
                .toEvent().accept(eventSender)
    }
}
