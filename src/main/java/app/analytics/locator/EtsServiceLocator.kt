package app.analytics.locator

import app.analytics.controller.RegisterEventController
import app.analytics.device.DeviceInfo
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * What the ETS initializers share: the component with its executor and event controller, and the
 * device info made once.
 */
internal object EtsServiceLocator {
    val component = Component()
    var deviceInfo: DeviceInfo? = null

    class Component {
        /** One thread for the ETS database and uploads, so they run in the order given. */
        val appExecutors: Executor = Executors.newSingleThreadExecutor()
        lateinit var registerEventController: RegisterEventController
    }
}
