package consent

import parsing.IntParser
import preferences.Serialization

internal class RegionSourceConverter : Serialization.Serializer {
    override fun serialize(value: Any): String? {
        return (value as RegionSource).code.toString()
    }

    override fun deserialize(value: String?): Any? {
        val code = IntParser.parseIntOrNull(value)
        // A null, unparsable or unmatched stored value reads back as MANUAL.
        return RegionSource.values().find { it.code == code } ?: RegionSource.MANUAL
    }
}
