/*
 * Uploads a batch on the executor whenever the count of stored events reaches the ETS config's
 * batch size.
 */
package app.analytics.controller

import app.analytics.sending.EventSendService
import ets.config.EtsConfigRepository
import java.util.concurrent.Executor

/**
 * Uploads a batch as soon as the stored events fill one.
 */
internal class FlushController(
    configRepository: EtsConfigRepository,
    registerEventController: RegisterEventController,
    sendService: EventSendService,
    executor: Executor,
) {
    init {
        // The batch size is read again for each count, so a change to the config applies from the
        // next count on.
        sendService.observeCount()
            .filter { it >= configRepository.config.batchSize }
            .subscribe { executor.execute { configRepository.config.let { sendService.sendBatch(it.url, it.batchSize) } } }
    }
}
