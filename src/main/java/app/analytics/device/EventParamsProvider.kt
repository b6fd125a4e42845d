package app.analytics.device

import app.analytics.params.ParamsWriter

/**
 * The params at the head of each ETS upload: the app and device fields.
 */
internal class EventParamsProvider(
    private val appId: String,
    private val sessionParamsWriter: ParamsWriter,
    private val deviceInfo: DeviceInfo,
) {
    fun params(): Map<String, String> = deviceInfo.toParams() + ("app_id" to appId)
}
