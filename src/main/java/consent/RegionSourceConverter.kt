/*
 * Stores a source as its decimal code. find returns the first match in values(), so a stored code
 * resolves to the earliest source that has it.
 */
package consent

import parsing.IntParser
import preferences.Serialization

internal class RegionSourceConverter : Serialization.Serializer<RegionSource> {
    override fun serialize(value: RegionSource): String {
        return value.code.toString()
    }

    override fun deserialize(value: String): RegionSource {
        val code = IntParser.parseIntOrNull(value)
        return RegionSource.values().find { it.code == code } ?: RegionSource.MANUAL
    }
}
