package abtesting

import app.event.Event2.EventBuilder
import app.functions2.AbTestService
import callbacks.ResultListener

/** Adds the A/B test groups (test name: group) to the session events. */
internal class AbTestFactory(private val abTestApi: AbTestService) : ResultListener {

    override fun onResult(builder: EventBuilder) {
        abTestApi.getAbTests().blockingFirst(emptyMap()).forEach { (test, group) -> builder.addValue(group, test) }
    }
}
