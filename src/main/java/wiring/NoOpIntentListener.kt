package wiring

import android.content.Intent

/**
 * Intent listener that does nothing.
 */
internal object NoOpIntentListener : (Intent) -> Unit {
    /**
     * Used with map to turn each intent into Unit, so downstream only sees that an event happened.
     */
    override fun invoke(p1: Intent) {
        // Do nothing.
    }
}
