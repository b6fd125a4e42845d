/*
 * Exposes the current and prior screen names alongside the setter.
 */
package screen.tracking

interface ScreenTracker : ScreenListener {
    val currentScreen: String?
    val previousScreen: String?
}
