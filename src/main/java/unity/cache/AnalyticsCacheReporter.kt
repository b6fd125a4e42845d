/*
 * Implements CacheReporter by building an ad_cache_size event with both sizes stored as longs,
 * attaching the snapshot string when present, and handing the event to the analytics tracker.
 */
package unity.cache

import app.analytics7.GlobalEventTracker
import app.event.Event2

internal class AnalyticsCacheReporter(private val analytics: GlobalEventTracker) : CacheReporter {

    override fun report(cacheSize: Long, unitySize: Long, fileSystemState: String?) {
        val eventName = "ad_cache_size"
        val builder = Event2.EventBuilder(eventName.toString())
        builder.bundle.putLong("cache_size", cacheSize)
        builder.bundle.putLong("unity_size", unitySize)

        // A null state leaves the file_system_state key out entirely rather than sending an empty
        // value.
        if (fileSystemState != null) {
            builder.addValue(fileSystemState, "file_system_state")
        }

        builder.toEvent().accept(analytics)
    }
}
