/*
 * Wraps the given map as an EventConfigProvider and stores it as passed.
 */
package analytics3

import app.event.EventInfo

class EventConfigProviderImpl(override val eventConfigs: Map<String, EventInfo>) : EventConfigProvider
