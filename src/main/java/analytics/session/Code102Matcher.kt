package analytics.session

/**
 * Lets a deferred send wait for session state 102.
 */
internal object Code102Matcher : (Int) -> Boolean {
    /**
     * Checks if [Int] is 102
     */
    override fun invoke(p1: Int) = p1 == 102
}
