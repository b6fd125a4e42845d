package consent.screens

import app.rx.EventSubject

/**
 * Adds a back stack reset and an events stream that fires when navigation runs past the first
 * tracked screen.
 */
internal interface StatefulScreenRouter : ScreenRouter {
    fun clear()
    val events: EventSubject<Unit>
}
