package app.analytics.controller

import app.analytics.params.ParamsWriter
import app.analytics.sending.EventSendService
import app.analytics3.EventSink
import ets.EtsEvent
import ets.config.EtsConfigRepository
import java.util.concurrent.Executor

/**
 * Takes each ETS event while ETS is enabled: adds the params, stores it, and uploads an immediate one
 * at once.
 */
internal class RegisterEventController(
    private val configRepository: EtsConfigRepository,
    private val sendService: EventSendService,
    private val paramsWriters: List<ParamsWriter>,
    private val executor: Executor,
) : EventSink {

    override fun track(event: EtsEvent) {
        executor.execute {
            val config = configRepository.config
            if (!config.isEnabled) return@execute
            paramsWriters.forEach { it.populate(event) }
            val id = sendService.store(event)
            if (event.isImmediate) sendService.sendImmediate(config.url, id)
        }
    }
}
