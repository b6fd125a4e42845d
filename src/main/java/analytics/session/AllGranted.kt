package analytics.session

/**
 * True only when all four flags are true, and the name and int arguments do not affect the result.
 * For example, ("x", 9, true, true, true, false) gives false.
 */
object AllGranted : (String, Int, Boolean, Boolean, Boolean, Boolean) -> Boolean {
    override fun invoke(
        name: String,
        value: Int,
        first: Boolean,
        second: Boolean,
        third: Boolean,
        fourth: Boolean
    ): Boolean = first && second && third && fourth
}
