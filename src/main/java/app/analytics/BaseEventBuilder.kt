/*
 * Writes values into a shared Bundle and returns the subclass's builder() so that calls can chain.
 * putAll calls putValue once for each map entry.
 */
package app.analytics

import android.os.Bundle

internal abstract class BaseEventBuilder<T> constructor(
    protected val bundle: Bundle,
) : EventBuilder<T> {

    fun putInt(value: Int, key: String): T {
        bundle.putInt(key, value)
        return builder()
    }

    fun putValue(value: Any?, key: String): T {
        // Every value is stored as its string form, so a null value becomes the text "null".
        bundle.putString(key, value.toString())
        return builder()
    }

    fun putAll(data: Map<String, Any>) {
        data.forEach { (key, value) ->
            putValue(value, key)
        }
    }
}
