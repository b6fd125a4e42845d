package analytics.session

/**
 * True only for state code 101, so any other code, including 103, gives false.
 */
object IsConnectedState : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean = it == 101
}
