package consent

import parsing.IntParser
import preferences.Serialization

internal class RegionConverter : Serialization.Serializer {
    override fun serialize(value: Any): String? {
        return (value as Region).code.toString()
    }

    override fun deserialize(value: String?): Any? {
        val code = IntParser.parseIntOrNull(value)
        // A null, unparsable or unmatched stored value reads back as UNKNOWN.
        return Region.values().find { it.code == code } ?: Region.UNKNOWN
    }
}
