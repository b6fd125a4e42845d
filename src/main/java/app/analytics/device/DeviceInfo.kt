/*
 * Builds the app and device fields of each ETS upload as an ordered map, in insertion order. The
 * advertising id is filled in later, when the ad id Single from AppServices succeeds, so a call to
 * toParams made before that carries the field's initial value.
 */
package app.analytics.device

import android.content.Context
import android.os.Build
import app.device.getVersionName
import app.startup.AppServices
import ets.config.EtsConfigRepository
import java.util.Locale
import java.util.concurrent.Executor

/**
 * The app and device fields of the ETS requests; the advertising id once Google Play services give it.
 */
internal class DeviceInfo(
    context: Context,
    val appId: String,
    appServices: AppServices,
    private val configRepository: EtsConfigRepository,
    private val executor: Executor,
) {
    val appVersion: String = context.getVersionName()

    @Volatile
    var advertisingId: String = ""
        private set

    init {
        // An error is ignored and leaves advertisingId unchanged. The success callback may run on
        // another thread than the upload, and the volatile field makes its write visible there.
        appServices.getAdIdSingle().subscribe({ advertisingId = it }, {})
    }

    fun toParams(): Map<String, String> = linkedMapOf(
        "app_id" to appId,
        "app_version" to appVersion,
        "platform" to "android",
        "os_version" to (Build.VERSION.RELEASE ?: ""),
        "device_model" to (Build.MODEL ?: ""),
        "device_manufacturer" to (Build.MANUFACTURER ?: ""),
        "locale" to Locale.getDefault().toLanguageTag(),
        "google_ad_id" to advertisingId,
    )
}
