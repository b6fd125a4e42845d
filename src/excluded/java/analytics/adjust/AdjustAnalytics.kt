/*
 * Reports analytics to the Adjust SDK. start reads the app token from manifest meta-data, creates
 * the SDK in sandbox or production mode, and then feeds it activity resume and pause events and
 * push tokens. Afterwards, custom events become AdjustEvents with string callback parameters, and
 * revenue of type 2 becomes ad revenue. The outcome of start is published through initSubject,
 * which settles with success or with the error that was thrown.
 */
package analytics.adjust

import android.content.Context

import lifecycle.activity.ActivityTracker

import analytics.AnalyticsNetwork
import analytics.BaseAnalytics

import app.analytics.CustomEvent
import app.analytics.EventInfo
import app.analytics.RevenueEvent

import app.analytics.module.AnalyticsModuleInfo

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.lorrafen.analytics.event.AnalyticsEvent

import contextext.appInfo
import contextext.isDebuggable

import io.reactivex.rxkotlin.subscribeBy

import data.stream.StreamProvider

/**
 * Adjust analytics network implementation.
 */
class AdjustAnalytics(
    private val context: Context,
    private val tokenProvider: StreamProvider,
    private val activityTracker: ActivityTracker
) : BaseAnalytics(AnalyticsNetwork.ADJUST, true) {

    /**
     * Uses the passed-in context, not the one held by the class.
     */
    override suspend fun deleteUserData(context: Context) {
        // Remove data from SDK.
        Adjust.gdprForgetMe(context)
    }

    /**
     * The local isEnabled flag and the SDK's own switch are kept in step, both here and in enable.
     */
    override fun disable() {
        isEnabled = false
        Adjust.setEnabled(false)
    }

    override fun enable() {
        isEnabled = true
        Adjust.setEnabled(true)
    }

    override fun start() {
        // Order matters here: if initAdjust throws, for example because the token is missing, the
        // push-token subscription and enable are skipped and initSubject gets the error.
        kotlin.runCatching {
            initAdjust(context)
            // Each push token emitted by the provider is forwarded to Adjust; the subscription is
            // not stored, so nothing here ever disposes it.
            tokenProvider.source
                .subscribeBy(onNext = { pushToken ->
                    Adjust.setPushToken(pushToken, context)
                })

            enable() // Enable reporting
            initSubject.onSuccess(Unit)
        }.onFailure { error ->
            initSubject.onError(error)
        }
    }

    /**
     * An event passes if it carries a valid token, or if its bare name already forms a valid
     * AdjustEvent; otherwise a warning is logged and it is rejected.
     */
    override fun isValidEvent(event: CustomEvent): Boolean {
        if (event.hasValidToken()) {
            return true
        }

        val adjustEvent = AdjustEvent(event.name)
        if (adjustEvent.isValid) {
            return true
        }

        AnalyticsModuleInfo.w("This Adjust event is invalid format - $event")

        return false
    }

    override fun sendEvent(event: AnalyticsEvent, eventInfo: EventInfo) {
        // Prefer the Adjust token over the event name
        val eventName = if (eventInfo.hasValidToken()) {
            eventInfo.adjustToken
        } else {
            AnalyticsModuleInfo.w("Adjust token is missing for ${event.name}: $event")
            event.name
        }

        val adjustEvent = AdjustEvent(eventName)

        // Attach parameters to event.
        if (event.hasData()) {
            // Every value is sent as its toString form, and a null value is passed on as null.
            event.data.keys.forEach { key ->
                val data = event.data[key]
                adjustEvent.addCallbackParameter(key, data?.toString())
            }
        }

        Adjust.trackEvent(adjustEvent)
    }

    override fun sendRevenue(revenue: RevenueEvent, eventInfo: EventInfo) {
        // Only revenue of type 2 is reported, with the AppLovin MAX source
        if (revenue.type == 2) {
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
            adjustAdRevenue.setRevenue(revenue.revenue, revenue.currency)
            adjustAdRevenue.setAdRevenueNetwork(revenue.network)
            adjustAdRevenue.setAdRevenueUnit(revenue.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(revenue.placement)

            Adjust.trackAdRevenue(adjustAdRevenue)
        }
    }

    private fun initAdjust(context: Context) {
        // Any exception while reading the meta-data yields an empty token, which then raises
        // AdjustTokenMissingException below.
        val appToken = try {
            context.appInfo
                .metaData
                .getString(AdjustTokenMissingException.META_TAG)
                .orEmpty()
        } catch (notFound: Exception) {
            ""
        }

        if (appToken.isEmpty()) {
            throw AdjustTokenMissingException()
        }

        val adjustConfig = AdjustConfig(
            context,
            appToken,
            if (context.isDebuggable) {
                AdjustConfig.ENVIRONMENT_SANDBOX
            } else {
                AdjustConfig.ENVIRONMENT_PRODUCTION
            }
        )

        adjustConfig.setSendInBackground(true)

        Adjust.onCreate(adjustConfig)
        // If an activity is already in the foreground when the SDK is created, the session is
        // resumed right away instead of waiting for a later resume event.
        if (activityTracker.resumedActivity != null) {
            Adjust.onResume()
        }

        // Only codes 102 and 200 of each event pair are acted on; every other code is ignored.
        activityTracker
            .events
            .subscribe { event ->
                when (event.first) {
                    // On Resumed
                    102 -> Adjust.onResume()
                    // On Paused
                    200 -> Adjust.onPause()
                }
            }
    }

    /**
     * Adjust App token not found in AndroidManifest.
     */
    class AdjustTokenMissingException : Throwable(
        "Adjust App token not found. Please add this line to AndroidManifest: <meta-data android:name=\"$META_TAG\" android:value=\"adjust_token_here\" />"
    ) {
        companion object {
            /**
             * The same key is used both for the manifest lookup and in the exception message.
             */
            const val META_TAG = "com.lorrafen.AdjustAppToken"
        }
    }
}
