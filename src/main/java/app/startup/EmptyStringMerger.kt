package app.startup

import io.reactivex.functions.Function3

/**
 * Joins three values that are awaited only for their arrival: the result is an empty string.
 */
object EmptyStringMerger : Function3<String, String, String, String> {
    override fun apply(first: String, second: String, third: String): String = ""
}
