package app.analytics.controller

import app.analytics.scheduling.SendScheduler
import app.analytics.sending.EventSendService
import ets.config.EtsConfigRepository
import session.SessionSource
import java.util.concurrent.Executor

/**
 * While a session runs, uploads a batch every send interval of the ETS config.
 */
internal class BatchSendController(
    configRepository: EtsConfigRepository,
    sessionTracker: SessionSource,
    sendService: EventSendService,
    sendScheduler: SendScheduler,
    executor: Executor,
) {
    init {
        sessionTracker.observeSessions().switchMap { it.asObservable() }.subscribe { state ->
            // 101 starts a session and 103 resumes it; the other states pause or end it.
            if (state == 101 || state == 103) {
                sendScheduler.start(configRepository.config.sendInterval) {
                    executor.execute { configRepository.config.let { sendService.sendBatch(it.url, it.batchSize) } }
                }
            } else {
                sendScheduler.stop()
            }
        }
    }
}
