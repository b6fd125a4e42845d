package analytics.session

/**
 * False only for codes 102 and 104, so any other code, such as 101, gives true.
 */
object IsStateRecoverable : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean = it != 104 && it != 102
}
