package pellanor

import app.analytics2.ScreenNameParam
import app.analytics7.EventConsumer
import app.stability.DeviceResourcesImpl
import device.AppInfo

/**
 * Logs the app callbacks' events with the screen name, the app version and the device resources. Made by the ad
 * analytics' init; the events themselves are part of the ad analytics (see the README).
 */
internal class EventLogger(
    private val screenName: ScreenNameParam,
    private val appInfo: AppInfo,
    private val analytics: EventConsumer,
    private val stability: DeviceResourcesImpl,
)
