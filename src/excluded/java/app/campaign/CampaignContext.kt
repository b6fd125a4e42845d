/*
 * Bundles the settings, Android context, helpers and clock shared by the campaign caching classes,
 * and exposes the implementation arguments under their interface types.
 */
package app.campaign

import android.content.Context
import android.graphics.Point
import app.cachecheck.NortaBexChecker
import app.cachecheck.NortaBexCheckerImpl
import app.cacheevents.CacheEventTracker
import app.cacheevents.CacheEventTrackerImpl
import app.config.CacheSettings
import app.device.getRealWindowSize
import app.resources.CampaignResourceLoader
import app.resources.CampaignResourceLoaderImpl
import app.time.TimeProvider
import java.util.Calendar

internal class CampaignContext(
    val cacheConfig: CacheSettings,
    val appContext: Context,
    val fileHelper: androidx.appcompat.widget.n_2,
    cacheChecker: NortaBexCheckerImpl,
    eventTracker: CacheEventTrackerImpl,
    val clock: TimeProvider,
    loader: CampaignResourceLoaderImpl
) {
    val cacheChecker: NortaBexChecker = cacheChecker
    val eventTracker: CacheEventTracker = eventTracker
    val loader: CampaignResourceLoader = loader
    /**
     * Made once per context, so its timeInMillis stays at the moment of creation.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Falls back to Point(), which is 0 by 0, when no real window size is found.
     */
    val screenSize = appContext.getRealWindowSize() ?: Point()
    /**
     * Each new NortaBexState copies this value as its loadAttemptsLeft.
     */
    var retryCount = 3
}
