/*
 * Int callback that ignores its argument and calls AdIdTracker.refreshLat.
 */
package talvitia

internal class RefreshLatAction(
    private val tracker: AdIdTracker
) : (Int) -> Unit {
    override fun invoke(state: Int) = tracker.refreshLat()
}
