package app.consent4

/**
 * Predicate to check if event code is 101
 */
internal class IsCode101Predicate : Function1<Int, Boolean> {
    /**
     * Only code 101 triggers an applies data fetch in ConsentManager.
     */
    override fun invoke(code: Int): Boolean {
        return code == 101
    }
}
