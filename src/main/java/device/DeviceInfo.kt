package device

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import app.device.getInstallerPackageName2
import app.device.getRealWindowSize
import app.device.getUsableWindowSize
import app.device.getVersionCode
import app.device.getVersionName
import app.startup.AppServices
import com.unity3d.player.R
import lifecycle.ActivityProvider
import session.SessionProvider
import java.util.Locale
import java.util.TimeZone

/**
 * The device's and the app's facts as the vendor's servers take them: hardware, screen, system, locale, the app's
 * version and installer, its ids (advertising, installation, attribution) and the session count. The ids start
 * null and are filled as AppServices gives them.
 */
internal class DeviceInfo(val context: Context) {

    val deviceType: String = context.getString(R.string.device_type)
    val deviceCodename: String = Build.DEVICE
    val deviceBrand: String = Build.BRAND
    val deviceManufacturer: String = Build.MANUFACTURER
    val deviceModel: String = Build.MODEL
    val resolutionApp = lazy { formatResolution(context.getUsableWindowSize()) }
    val resolutionReal = lazy { formatResolution(getRealWindowSize(context)) }
    val platform = "android"
    val osVersion: String = Build.VERSION.RELEASE
    val locale: Locale = Locale.getDefault()
    val appId: String = context.packageName
    val appVersion = lazy { getVersionName(context) }
    val appVersionCode = lazy { getVersionCode(context) }
    val installer = lazy { getInstallerPackageName2(context) ?: "unknown" }
    val deviceDensity = context.resources.displayMetrics.densityDpi.toString()
    val deviceDensityCode = when (context.resources.displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_LOW -> "LDPI"
        DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
        DisplayMetrics.DENSITY_TV -> "TV"
        DisplayMetrics.DENSITY_HIGH -> "HDPI"
        DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
        DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
        DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
        else -> "unknown"
    }

    // Raw UTC offset of the default time zone, in hours
    val utcOffset: Float = TimeZone.getDefault().rawOffset / 3_600_000f
    val adsVersion = "4.9.0"
    val sessionTracker: SessionProvider = ActivityProvider.getSessionProvider()

    var googleAdId: String? = null
        private set
    var instanceId: String? = null
        private set
    var adid: String? = null
        private set
    var limitedAdTracking = false
        private set

    init {
        val services = AppServices.getInstance()
        services.googleAdId.subscribe({ googleAdId = it }, {})
        services.observeCampaignState().subscribe({ instanceId = it }, {})
        services.observeNortaBex().subscribe({ adid = it }, {})
        services.observeConfig().subscribe({ limitedAdTracking = it.isLimitAdTrackingEnabled }, {})
    }

    private fun formatResolution(point: Point?): String = point?.let { "${it.x}x${it.y}" } ?: "unknown"
}
