package app.consent4

/**
 * Triggers fetching applies data when events occur
 */
internal class FetchAppliesDataTrigger(
    private val manager: ConsentManager
) : Function1<Int, Unit> {
    /**
     * The code value is ignored; every passing event requests a fetch.
     */
    override fun invoke(integer: Int) {
        manager.fetchAppliesData()
    }
}
