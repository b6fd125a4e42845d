package consent

import parsing.IntParser
import preferences.Serialization

internal class EasyPrivacyStyleConverter : Serialization.Serializer {
    override fun serialize(value: Any): String? {
        return (value as EasyPrivacyStyle).code.toString()
    }

    override fun deserialize(value: String?): Any? {
        val code = IntParser.parseIntOrNull(value)
        // Null, unparsable or unknown codes fall back to NOTIFICATION, not to UNDEFINED.
        return EasyPrivacyStyle.values().find { it.code == code } ?: EasyPrivacyStyle.NOTIFICATION
    }
}
