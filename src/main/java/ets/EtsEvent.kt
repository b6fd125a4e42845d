/*
 * One tracked event with its parameters, time and an immediate flag; equals, hashCode and toString
 * cover all four fields.
 */
package ets

import android.os.Bundle

class EtsEvent(
    val name: String,
    val params: Bundle,
    val timestamp: Long,
    val isImmediate: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is EtsEvent) {
            return false
        }

        if (name != other.name) {
            return false
        }

        // Bundle does not override equals, so two events match here only when they share the same
        // Bundle instance.
        if (params != other.params) {
            return false
        }

        if (timestamp != other.timestamp) {
            return false
        }

        return isImmediate == other.isImmediate
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Multiplying by 31 before each addition makes the hash depend on field order, and the
        // Boolean adds 1 or 0.
        result = 31 * result + params.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + if (isImmediate) 1 else 0
        return result
    }

    override fun toString(): String {
        return "EtsEvent(name=$name, params=$params, timestamp=$timestamp, isImmediate=$isImmediate)"
    }
}
