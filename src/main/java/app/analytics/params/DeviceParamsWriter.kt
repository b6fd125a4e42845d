package app.analytics.params

import app.analytics.device.DeviceInfo
import ets.EtsEvent

/**
 * Adds the advertising id and the session stats to each ETS event, as they stand when it is raised.
 */
internal class DeviceParamsWriter(
    private val deviceInfo: DeviceInfo,
    private val sessionParamsWriter: ParamsWriter,
) : ParamsWriter {
    override fun populate(event: EtsEvent) {
        event.params.putString("google_ad_id", deviceInfo.advertisingId)
        sessionParamsWriter.populate(event)
    }
}
