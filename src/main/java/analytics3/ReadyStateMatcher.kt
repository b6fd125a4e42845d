/*
 * Matches only the session state value 101.
 */
package analytics3

object ReadyStateMatcher : (Int) -> Boolean { override fun invoke(value: Int) = value == 101 }
