package analytics.session

/**
 * True only for codes 101 and 103, so a code such as 102 gives false.
 */
object IsStateConnectedOrIdle : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean = it == 101 || it == 103
}
