/*
 * Gathers device, OS, display and app-package facts for one Context into read-only properties.
 * Most are read once at construction, while window sizes, version and installer are computed
 * lazily on first access. The session tracker is taken from ActivityProvider.instance when the
 * object is built. Construction also starts four AppServices subscriptions through SingleMapper,
 * and their callbacks fill the private attribution, tracker and ad-tracking fields as values
 * arrive.
 */
package app.device2

import activity.ActivityProvider
import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import app.device.getInstallerPackageName2
import app.device.getRealWindowSize
import app.device.getUsableWindowSize
import app.device.getVersionCode
import app.device.getVersionName
import app.startup.AppServices
import com.unity3d.player.R
import java.util.Locale
import java.util.TimeZone
import reactive.SingleMapper
import session.SessionProvider

class DeviceInfo2(
    val context: Context
) {

    val sessionTracker: SessionProvider = ActivityProvider.instance.getSessionTracker()
    companion object {

        // Renders a size as "WIDTHxHEIGHT", e.g. Point(1080, 2340) gives "1080x2340"; a null point
        // gives "unknown".
        private fun formatResolution(point: Point?): String {
            return point?.let { "${it.x}x${it.y}" } ?: "unknown"
        }

    }

    val deviceType = context.getString(R.string.device_type)
    val device = android.os.Build.DEVICE
    val brand = android.os.Build.BRAND
    val manufacturer = android.os.Build.MANUFACTURER
    val model = android.os.Build.MODEL
    val osName = "android"
    val osVersion = android.os.Build.VERSION.RELEASE
    val locale: Locale = Locale.getDefault()
    val packageName = context.packageName
    /**
     * Lazy, so the usable window size is measured once on first read and then reused, even if the
     * window later changes.
     */
    val resolution by lazy {
        val point = getUsableWindowSize(context)
        formatResolution(point)
    }

    /**
     * Same format as resolution, but measured from the real window size via getRealWindowSize.
     */
    val screenResolution by lazy {
        val point = getRealWindowSize(context)
        formatResolution(point)
    }

    val bundleId = context.packageName

    val platform by lazy {
        getVersionName(context)
    }

    val versionCode by lazy {
        getVersionCode(context)
    }
    val installer by lazy {
        getInstallerPackageName2(context) ?: "unknown"
    }
    /**
     * Only the exact density constants listed map to a name; any other dpi, e.g. 420, falls to
     * "unknown", while densityDpi below keeps the raw number.
     */
    val densityBucket = when (context.resources.displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_LOW    -> "LDPI"
        DisplayMetrics.DENSITY_MEDIUM  -> "MDPI"
        DisplayMetrics.DENSITY_TV      -> "TV"
        DisplayMetrics.DENSITY_HIGH    -> "HDPI"
        DisplayMetrics.DENSITY_XHIGH   -> "XHDPI"
        DisplayMetrics.DENSITY_XXHIGH  -> "XXHDPI"
        DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
        else -> "unknown"
    }
    val densityDpi = context.resources.displayMetrics.densityDpi.toString()

    // Raw UTC offset of the default time zone, in hours
    val timeZoneOffsetHours: Float =
        TimeZone.getDefault().rawOffset / 3_600_000f

    private var attributionId: String? = null
    private var trackerToken: String? = null
    private var trackerName: String? = null
    private var limitAdTracking: Boolean = false
    val sdkVersion = "4.9.0"

    init {
        // Each SingleMapper wraps a fresh create() result and is subscribed at once, so the
        // private fields keep their defaults (null, false) until the first value arrives.
        SingleMapper(AppServices.factory.create().observeNortaBex()) {
            attributionId = it
        }.subscribe()
        SingleMapper(AppServices.factory.create().observeConfig()) {
            // Only the ad-tracking flag is kept from the config value.
            limitAdTracking = it.isLimitAdTrackingEnabled()
        }.subscribe()
        SingleMapper(AppServices.factory.create().observeCampaignState()) {
            trackerToken = it
        }.subscribe()
        SingleMapper(AppServices.factory.create().observeCampaignState2()) {
            trackerName = it
        }.subscribe()
    }

}
