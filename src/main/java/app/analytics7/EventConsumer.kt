/*
 * Entry point for tracking one event; the analytics service and the global event tracker implement
 * it.
 */
package app.analytics7

import app.event.Event2

interface EventConsumer {
    fun track(event: Event2)
}
