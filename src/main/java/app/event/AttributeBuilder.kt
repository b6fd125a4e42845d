/*
 * Base for fluent builders that fill a Bundle, where build() supplies the value each add call
 * returns.
 */
package app.event

import android.os.Bundle

abstract class AttributeBuilder<T>(val bundle: Bundle) {
    abstract fun build(): T

    fun addInt(value: Int, key: String): T {
        bundle.putInt(key, value)
        return build()
    }

    fun addValue(value: Any?, key: String): T {
        // Any value is stored as text, so null becomes "null".
        bundle.putString(key, value.toString())
        return build()
    }

    fun addAll(data: Map<String, Any?>){
        for((key, value) in data) {
            addValue(value, key)
        }
    }
}
