/*
 * Forwards analytics events and revenue to the Facebook AppEventsLogger under the tracker name
 * "facebook". The constructor starts SDK initialization with an InitListenerAdapter for this
 * tracker. Any Throwable thrown there goes to completion.onError instead of escaping the
 * constructor. The logger is created lazily, on the first tracked event or revenue.
 */
package app.facebook

import android.content.Context
import app.analytics7.TrackerBase
import app.event.Event2
import app.event.EventInfo
import app.event.RevenueEvent
import app.facebook.init.InitListenerAdapter
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

internal class FacebookAnalytics(
    applicationContext: Context
) : TrackerBase("facebook") {

    private val logger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(applicationContext)
    }

    init {
        try {
            FacebookSdk.sdkInitialize(
                applicationContext,
                InitListenerAdapter(this)
            )
        } catch (e: Throwable) {
            completion.onError(e)
        }
    }

    override fun trackEvent(event: Event2, eventInfo: EventInfo) {
        logger.logEvent(event.getName(), event.getData())
    }

    override fun trackRevenue(event: RevenueEvent, eventInfo: EventInfo) {
        // Revenue is logged as a purchase. Currency.getInstance throws IllegalArgumentException if
        // the code is not a valid ISO 4217 currency code.
        logger.logPurchase(
            BigDecimal.valueOf(event.getRevenue()),
            Currency.getInstance(event.getCurrency())
        )
    }

}
