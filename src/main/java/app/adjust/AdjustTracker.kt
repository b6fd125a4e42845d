/*
 * Connects app event tracking to the Adjust SDK. On construction it reads the app token from
 * manifest metadata and starts Adjust in sandbox or production mode. It also forwards push tokens
 * and ties Adjust resume and pause to activity lifecycle states. The setup outcome goes to
 * completion as success or error. Named events go out with their data as callback parameters, and
 * revenue events go out as an ad revenue JSON payload.
 */
package app.adjust

import ads.callbacks.ActivityTracker
import ads.callbacks.ActivityTrackerImpl
import android.content.Context
import app.analytics7.TrackerBase
import app.device.getMetaDataString
import app.device.isDebuggable
import app.event.CompositeEvent
import app.event.Event2
import app.event.EventInfo
import app.event.RevenueEvent
import app.startup.AppServices
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import io.reactivex.rxkotlin.subscribeBy
import org.json.JSONObject
import messaging.InstallReferrer

class AdjustTracker(
    context: Context,
    referrer: InstallReferrer,
    activityTracker: ActivityTrackerImpl
) : TrackerBase("adjust") {

    /**
     * Declared above the init block so it is already assigned when initialize reads it; placed
     * below, it would still be unset during setup.
     */
    private val activityTracker: ActivityTracker = activityTracker

    init {
        // Any throw, MissingTokenException included, is caught and sent to completion.onError, so
        // construction itself does not fail.
        runCatching {
            initialize(context)
            referrer.pushTokens().subscribeBy {
                Adjust.setPushToken(it, context)
            }
            completion.onSuccess(Unit)
        }.onFailure {
            completion.onError(it)
        }
    }

    @Throws(AdjustTracker.MissingTokenException::class)
    fun initialize(context: Context) {
        val token = context.getMetaDataString("com.lorrafen.AdjustAppToken")

        // A missing or empty token stops setup before Adjust is created.
        if (token.isNullOrEmpty()) {
            throw MissingTokenException()
        } else {
            val adjustConfig = AdjustConfig(
                context,
                token,
                if (context.isDebuggable()) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
            )

            adjustConfig.setSendInBackground(true)
            // The attribution's adid and tracker name are the app's attribution ids.
            adjustConfig.setOnAttributionChangedListener { AppServices.getInstance().setAttribution(it.adid, it.trackerName) }
            Adjust.onCreate(adjustConfig)
            // Covers an activity that was already resumed when Adjust was created, because the
            // subscription below handles only states emitted after this point.
            if (activityTracker.findResumedActivity() != null) {
                Adjust.onResume()
            }
            activityTracker.stateSubject.subscribe { (state, _) ->
                // lifecycle state codes reported by the activity tracker
                when (state) {
                    // State codes other than these two are ignored.
                    102 -> Adjust.onResume()
                    200 -> Adjust.onPause()
                }
            }
        }
    }

    override fun shouldTrack(event: CompositeEvent): Boolean {
        // An event qualifies if it carries an Adjust token or if its bare name is itself a valid
        // Adjust event token.
        return event.hasAdjustToken() || AdjustEvent(event.getName()).isValid
    }

    override fun trackEvent(event: Event2, eventInfo: EventInfo) {
        // A token from eventInfo takes precedence over the event name.
        val adjustEvent = AdjustEvent(
            if (eventInfo.hasAdjustToken()) {
                eventInfo.getAdjustToken()
            } else {
                event.getName()
            }
        )
        if (event.hasData()) {
            // Each data value is sent as a string; a null value is passed on as null.
            event.getData().keySet().forEach { key ->
                adjustEvent.addCallbackParameter(key, event.getData()[key]?.toString())
            }
        }
        Adjust.trackEvent(adjustEvent)
    }

    override fun trackRevenue(event: RevenueEvent, eventInfo: EventInfo) {
        val adRevenue = JSONObject()
        adRevenue.put("currency", event.getCurrency())
        adRevenue.put("publisher_revenue", event.getRevenue())
        // Only currency and publisher revenue are sent, tagged with the MoPub ad revenue source
        // constant.
        Adjust.trackAdRevenue(AdjustConfig.AD_REVENUE_MOPUB, adRevenue)
    }

    /**
     * Thrown by initialize when the manifest lacks the token; its message says how to add the
     * entry.
     */
    class MissingTokenException : Throwable(
        "Adjust App token not found. Please add this line to AndroidManifest: <meta-data android:name=\"com.lorrafen.AdjustAppToken\" android:value=\"adjust_token_here\" />"
    )
}
