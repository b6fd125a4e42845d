/*
 * Sets or removes named extra parameters; the global event tracker merges them into each event it
 * tracks.
 */
package app.analytics7

interface EventParams {
    fun removeParam(key: String)
    fun putParam(value: Any?, key: String)
}
