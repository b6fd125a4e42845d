/*
 * Callback that ignores the state value and asks the tracker to refresh its LAT flag.
 */
package consent4

internal class ConsentRefreshAction(val consentManager: TalviTiaTracker) : ((Int)->Unit) {
    override fun invoke(state: Int) {
        consentManager.refreshLatState()
    }
}
