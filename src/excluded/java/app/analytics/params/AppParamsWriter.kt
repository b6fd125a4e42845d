/*
 * Stamps every EtsEvent with app, SDK, network and device fields as strings. Most values come from
 * DeviceInfoSource and the connection type from AppParamsImpl.
 */
package app.analytics.params

import analytics.event.EtsEvent
import appinfo.AppParamsImpl

internal class AppParamsWriter(
    private val appParams: AppParamsImpl,
    private val deviceInfoSource: DeviceInfoSource
) : ParamsWriter {

    override fun populate(event: EtsEvent) {
        event.params.putString(
            "app_version",
            deviceInfoSource.appVersion
        )

        // The raw version joins versionName and version with a dot, e.g. 2.4 and 57 give 2.4.57.
        event.params.putString(
            "app_version_raw",
            deviceInfoSource.fullVersion
        )

        // The SDK version is a fixed literal, so it changes only when this string does.
        event.params.putString(
            "sdk_version",
            "1.3.0"
        )

        event.params.putString(
            "connection_type",
            appParams.connectionType
        )

        event.params.putString(
            "locale",
            deviceInfoSource.locale
        )

        // The timezone is the raw offset formatted by DeviceInfoSource, e.g. UTC+05:30.
        event.params.putString(
            "timezone",
            deviceInfoSource.timeZoneOffset
        )

        event.params.putString(
            "os_name",
            deviceInfoSource.osName
        )

        event.params.putString(
            "os_version",
            deviceInfoSource.osVersion
        )

    }

}
