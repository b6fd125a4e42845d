/*
 * Stores a style as its decimal code. Reading back an unparsable or unknown code gives
 * NOTIFICATION, not UNDEFINED; for example, "7" becomes NOTIFICATION.
 */
package consent

import parsing.IntParser
import preferences.Serialization

internal class EasyPrivacyStyleConverter : Serialization.Serializer<EasyPrivacyStyle> {
    override fun serialize(value: EasyPrivacyStyle): String {
        return value.code.toString()
    }

    override fun deserialize(value: String): EasyPrivacyStyle {
        val code = IntParser.parseIntOrNull(value)
        return EasyPrivacyStyle.values().find { it.code == code } ?: EasyPrivacyStyle.NOTIFICATION
    }
}
