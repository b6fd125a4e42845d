/*
 * Supplies the device and app fields that the analytics params read. Most values are read from
 * DeviceInfo2 on each access, while the time zone offset is computed from the default TimeZone.
 */
package app.analytics.params

import android.content.Context
import app.device2.DeviceInfo2
import java.util.TimeZone
import kotlin.math.abs

internal class DeviceInfoSource(context: Context) : DeviceInfoProvider {

    private val deviceInfo = DeviceInfo2(context)

    override val locale: String
        get() = deviceInfo.locale.toLanguageTag()

    override val timeZoneOffset: String
        get() {
            val timeZone: TimeZone = TimeZone.getDefault()

            // rawOffset excludes daylight saving time, so the text stays the same across DST
            // changes.
            val offset = timeZone.rawOffset
            val absOffset = abs(offset)
            val operator = if (offset < 0) "-" else "+"

            // Hours are absOffset / 3,600,000 ms and minutes are the remainder / 60,000, each
            // padded to two digits; e.g. -12,600,000 ms gives UTC-03:30.
            return "UTC$operator${(absOffset / 3_600_000L)
                .toString()
                .padStart(2, '0')}:${(absOffset % 3_600_000L / 60_000L)
                .toString()
                .padStart(2, '0')}"
        }

    override val appVersion: String
        get() = deviceInfo.versionName

    override val fullVersion: String
        get() = "${deviceInfo.versionName}.${deviceInfo.version}"

    override val osVersion: String
        get() = deviceInfo.osVersion

    override val osName: String
        get() = deviceInfo.osName

    override val packageName: String
        get() = deviceInfo.trackerName
}
