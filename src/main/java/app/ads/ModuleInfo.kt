package app.ads

import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker

/**
 * Holds the event consumer that the module's own failure events are sent to.
 */
class ModuleInfo {

    /**
     * consumer the module's own events are sent to
     */
    val settings: EventConsumer = GlobalEventTracker
}
