/*
 * Collects the same kinds of device, OS and app facts, but with AppServices and SessionManager
 * passed in rather than looked up. params() assembles them into an insertion-ordered map of
 * request keys. It computes any lazy values not yet read on its first call and reads the session
 * id afresh on every call. The init block subscribes to five AppServices streams, whose callbacks
 * write private fields that stay null or false until a value arrives.
 */
package app.device2

import android.content.Context
import android.os.Build
import app.device.getInstallerPackageName2
import app.device.getRealWindowSize
import app.device.getVersionCode
import app.device.getVersionName
import app.startup.AppServices
import com.unity3d.player.R
import java.util.Locale
import java.util.TimeZone
import session.SessionManager
import session.SessionProvider

internal class DeviceInfoCompat(
    val context: Context,
    appServices: AppServices,
    sessionManager: SessionManager
) {
    /**
     * The SessionManager is exposed only as a SessionProvider; params() reads its current session
     * id each time it is called.
     */
    val sessionTracker: SessionProvider = sessionManager

    val deviceType = context.getString(R.string.device_type)
    val device = Build.DEVICE
    val brand = Build.BRAND
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val osName = "android"
    val osVersion = Build.VERSION.RELEASE
    val locale = Locale.getDefault()
    /**
     * Lazy: getVersionName runs on first read, and params() sends this value under "app_version".
     */
    val screenResolution by lazy {
        getVersionName(context)
    }
    val bundleId = context.packageName
    /**
     * Uses the real window size, e.g. Point(1440, 3200) becomes "1440x3200"; a null point becomes
     * "unknown".
     */
    val resolution by lazy {
        val point = getRealWindowSize(context)
        point?.let { "${it.x}x${it.y}" } ?: "unknown"
    }
    val platform by lazy {
        getVersionCode(context)
    }
    /**
     * There is no "unknown" fallback here, so whatever getInstallerPackageName2 returns, null
     * included, goes into params() as is.
     */
    val installer by lazy {
        getInstallerPackageName2(context)
    }
    /**
     * Raw dpi as text, e.g. 480 gives "480"; no bucket name is derived in this class.
     */
    val densityDpi = context.resources.displayMetrics.densityDpi.toString()

    // Raw UTC offset of the default time zone, in hours
    val timeZoneOffsetHours: Float =
        TimeZone.getDefault().rawOffset / 3_600_000f

    private var attributionId: String? = null
    private var trackerToken: String? = null
    private var trackerName: String? = null
    private var deviceLabel: String? = null
    private var limitAdTracking: Boolean = false
    val sdkVersion = "4.9.0"

    /** The app's version name and code, as the consent sync sends them. */
    val appVersion: String
        get() = getVersionName(context)

    /**
     * A getter, so getVersionCode runs on every read, unlike the lazy platform, which calls it
     * only once.
     */
    val buildNumber: String
        get() = getVersionCode(context)

    /** The device's and the app's facts as the config init request sends them. */
    fun params(): Map<String, Any?> = linkedMapOf(
        "devicetype" to deviceType,
        "device_codename" to device,
        "device_brand" to brand,
        "device_manufacturer" to manufacturer,
        "device_model" to model,
        "platform" to osName,
        "os_version" to osVersion,
        "locale" to locale.toString(),
        "app_id" to bundleId,
        "app_version" to screenResolution,
        "app_version_code" to platform,
        "resolution_real" to resolution,
        "installer" to installer,
        "device_density" to densityDpi,
        "utc_offset" to timeZoneOffsetHours,
        "ads_version" to sdkVersion,
        "s_cnt" to sessionTracker.getSession().id,
    )
    /**
     * The streams are subscribed directly without SingleMapper; each field changes only when its
     * stream emits.
     */
    init {
        appServices.observeNortaBex().subscribe{
            attributionId = it
        }
        appServices.observeConfig().subscribe{
            limitAdTracking = it.isLimitAdTrackingEnabled()
        }

        appServices.observeCampaignState().subscribe{
            trackerToken = it
        }
        appServices.observeCampaignState2().subscribe{
            trackerName = it
        }
        // The value from the ad-id store is kept in deviceLabel.
        appServices.adIdStore.observeValue().subscribe{
            deviceLabel = it
        }

    }

}
