/*
 * Forwards analytics events and revenue to FirebaseAnalytics, calling zzL, zzD and zzy on the
 * instance's a field, and keeps the inherited enabled flag in step with enable and disable. The
 * FirebaseAnalytics instance is created lazily by whichever method first calls getAnalytics. Event
 * bundles pass through sanitizeBundle before zzy, so at most 25 parameters are sent.
 * deleteAnalyticsData calls zzD and then waits for the Firebase installation to be deleted.
 */
package firebase

import android.content.Context
import android.os.Bundle
import com.lorrafen.analytics.event.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import app.analytics.EventInfo
import app.analytics.RevenueEvent
import kotlinx.coroutines.tasks.await
import adapter.AdapterType
import adapter.AnalyticsAdapter

internal class FirebaseAdapter(context: Context) : AnalyticsAdapter(AdapterType.FIREBASE, true) {

    /**
     * The lazy delegate defers FirebaseAnalytics.getInstance until the first getAnalytics call and
     * reuses that instance afterwards.
     */
    private val analytics = lazy { FirebaseAnalytics.getInstance(context) }

    override fun disable() {
        enabled = false
        with(getAnalytics()) {
            a.zzL(false)
            a.zzD()
        }
    }

    override fun enable() {
        enabled = true
        getAnalytics().a.zzL(true)
    }

    override fun initialize() {
        getAnalytics().let {
            it.a.zzL(true)
        }
        // Completes initializeSubject only after zzL(true) has run on the instance.
        initializeSubject.onSuccess(Unit)
    }

    override fun logEvent(event: AnalyticsEvent, eventInfo: EventInfo) {
        val bundle = event.data
        getAnalytics().a.zzy(event.name, sanitizeBundle(bundle))
    }

    override fun logRevenue(revenueEvent: RevenueEvent, eventInfo: EventInfo) {
        // Only revenue events of type 1 are forwarded; any other type is dropped without logging.
        if (revenueEvent.type == 1) {
            val bundle = Bundle().apply {
                putAll(revenueEvent.data)
                // currency and value are put after putAll, so they replace any keys of the same
                // name in revenueEvent.data.
                putString("currency", revenueEvent.currency)
                putDouble("value", revenueEvent.revenue)
            }

            getAnalytics().a.zzy(revenueEvent.name, sanitizeBundle(bundle))
        }
    }

    override suspend fun deleteAnalyticsData(context: Context) {
        // Uses an instance obtained from the passed context, not the lazily held one.
        FirebaseAnalytics.getInstance(context).a.zzD()

        // await suspends until deletion finishes and rethrows the task's exception if it fails.
        FirebaseInstallations.getInstance().delete().await()
    }

    private fun getAnalytics(): FirebaseAnalytics {
        return analytics.value
    }

    /**
     * Trims bundle to max params count.
     */
    private fun sanitizeBundle(bundle: Bundle): Bundle {
        var result = bundle
        // Trim params count.
        if (bundle.size() > MAX_PARAMS_COUNT) {
            result = Bundle()
            bundle.keySet().forEachIndexed { index, key ->
                if (index < MAX_PARAMS_COUNT) {
                    // Values of other types are stored as their string form.
                    when (val value = bundle.get(key)) {
                        is String -> result.putString(key, value)
                        is Double -> result.putDouble(key, value)
                        is Float -> result.putFloat(key, value)
                        is Short -> result.putShort(key, value)
                        is Boolean -> result.putBoolean(key, value)
                        is Long -> result.putLong(key, value)
                        is Int -> result.putInt(key, value)
                        else -> result.putString(key, value?.toString())
                    }
                }
            }
        }
        return result
    }

    private companion object {
        /**
         * The largest number of bundle parameters kept by sanitizeBundle.
         */
        const val MAX_PARAMS_COUNT = 25
    }
}
