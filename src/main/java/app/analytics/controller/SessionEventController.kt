package app.analytics.controller

import app.analytics.device.DeviceInfo
import app.analytics.sending.EventSendService
import ets.config.EtsConfigRepository
import session.SessionSource
import tracking.ApplicationTracker
import java.util.concurrent.Executor

/**
 * Uploads what is stored when the app leaves the foreground (application state 100), so that a
 * session's events do not wait for the next one.
 */
internal class SessionEventController(
    configRepository: EtsConfigRepository,
    sendService: EventSendService,
    sessionTracker: SessionSource,
    deviceInfo: DeviceInfo,
    applicationTracker: ApplicationTracker,
    executor: Executor,
) {
    init {
        applicationTracker.observeState(false).filter { it == 100 }.subscribe {
            executor.execute { configRepository.config.let { sendService.sendBatch(it.url, it.batchSize) } }
        }
    }
}
