/*
 * Forwards app events and revenue events to Firebase Analytics under the tracker name "firebase".
 * The FirebaseAnalytics instance sits behind a lazy wrapper, but the constructor reads it at once
 * to turn collection on, so the instance exists before any track call. Both track methods pass
 * their bundle through sanitizeParams. That method returns bundles of 25 entries or fewer
 * unchanged and copies only the first 25 keys of larger ones.
 */
package analytics.firebase

import android.content.Context
import android.os.Bundle
import app.analytics7.TrackerBase
import app.event.Event2
import app.event.EventInfo
import app.event.RevenueEvent
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(context: Context) : TrackerBase("firebase") {

    private val firebaseAnalytics = lazy(FirebaseInstanceProvider(context))

    init {
        firebaseAnalytics.value.setAnalyticsCollectionEnabled(true)
        // completion comes from TrackerBase, and success is reported only after collection has
        // been enabled.
        completion.onSuccess(Unit)
    }

    override fun trackEvent(event: Event2, eventInfo: EventInfo) {
        firebaseAnalytics.value.logEvent(event.getName(), sanitizeParams(event.getData()))
    }

    override fun trackRevenue(event: RevenueEvent, eventInfo: EventInfo) {
        val params = Bundle()
        params.putAll(event.getData())
        // Currency and value are put after putAll, so they replace any keys of the same name from
        // the event data.
        params.putString("currency",event.getCurrency())
        params.putDouble("value",event.getRevenue())
        // The two added keys count toward the limit of 25, so an event with 24 data entries
        // reaches 26 and gets trimmed.
        firebaseAnalytics.value.logEvent(event.getName(), sanitizeParams(params))
    }

    // Bundles with more than 25 entries are cut down to their first 25 entries.
    private fun sanitizeParams(sourceBundle: Bundle): Bundle {
        if (sourceBundle.size() > 25) {
            val dst = Bundle()
            // The keys kept follow keySet iteration order, so with 30 keys the first 25 visited
            // (index 0 to 24) are kept and 5 are dropped.
            for ((index, key) in sourceBundle.keySet().withIndex()) {
                if (index <25) {
                    when (val value = sourceBundle[key]) {
                        is String -> {
                            dst.putString(key, value)
                        }
                        is Double -> {
                            dst.putDouble(key, value)
                        }
                        is Float -> {
                            dst.putFloat(key, value)
                        }
                        is Short -> {
                            dst.putShort(key, value)
                        }
                        is Boolean -> {
                            dst.putBoolean(key, value)
                        }
                        is Long -> {
                            dst.putLong(key, value)
                        }
                        else -> {
                            // Types with no branch of their own, such as Int, are stored as their
                            // string form, and a null value is stored as a null string.
                            dst.putString(key,value?.toString())
                        }
                    }
                }
            }

            return dst
        } else {
            return sourceBundle
        }
    }

    class FirebaseInstanceProvider(private val context: Context): (() -> FirebaseAnalytics) {
        override fun invoke(): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context)
        }
    }

}
