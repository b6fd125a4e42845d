/*
 * Fills the shared DefaultEventSender with device parameters when the reporter is built, then
 * keeps the euid parameter in step with later preferencesFlow values through EuidSetter.
 */
package deviceinfo

import android.content.Context
import android.os.Build
import com.unity3d.player.R
import app.init.AppEnvironment
import events.DefaultEventSender
import events.EventSink
import io.reactivex.rxjava3.kotlin.subscribeBy
import utils.getInstaller

internal class DeviceInfoReporter(
    context: Context,
    appEnvironment: AppEnvironment
) {

    val deviceReporter: EventSink = DefaultEventSender

    init {
        // setParam takes the value first and the key second.
        deviceReporter.setParam(Build.DEVICE, "device_codename")
        deviceReporter.setParam(Build.BRAND, "device_brand")
        deviceReporter.setParam(Build.MANUFACTURER, "device_manufacturer")
        deviceReporter.setParam(Build.MODEL, "device_model")
        deviceReporter.setParam(context.getString(R.string.device_type), "device_type")
        deviceReporter.setParam(context.getInstaller(), "installer")

        deviceReporter.setParam(appEnvironment.getEuid(), "euid")
        appEnvironment.preferencesFlow
            .skip(1L)
            .subscribeBy(
                onNext = EuidSetter(this)
            )
    }
}
