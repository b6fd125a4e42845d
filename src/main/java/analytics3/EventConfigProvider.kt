/*
 * Exposes the event configs, keyed by event name.
 */
package analytics3

import app.event.EventInfo

interface EventConfigProvider {
    val eventConfigs: Map<String, EventInfo>
}
