/*
 * Stores a region as its decimal code and reads it back by matching that code, falling back to
 * UNKNOWN.
 */
package consent

import parsing.IntParser
import preferences.Serialization

internal class RegionConverter : Serialization.Serializer<Region> {
    override fun serialize(value: Region): String {
        return value.code.toString()
    }

    override fun deserialize(value: String): Region {
        val code = IntParser.parseIntOrNull(value)
        return Region.values().find { it.code == code } ?: Region.UNKNOWN
    }
}
