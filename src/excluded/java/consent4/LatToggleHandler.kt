/*
 * Saves the toggle into latEnabled as 1 or 0, then refreshes.
 */
package consent4

class LatToggleHandler(val controller: ConsentManager) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        controller.preferences.latEnabled().set(if (it) 1 else 0)
        controller.refresh()
    }
}
