/*
 * A counter that can be incremented and whose count is readable.
 */
package levels

interface Progress {

    fun increment()

    val count: Int
}
