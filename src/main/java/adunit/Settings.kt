/*
 * Get and set contract for an integer state and a timeout in milliseconds.
 */
package adunit

interface Settings {

    fun setState(state: Int)

    fun getState(): Int

    fun setTimeoutMillis(timeoutMillis: Long)

    fun getTimeoutMillis(): Long

}
