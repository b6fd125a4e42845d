/*
 * Converts the partner consent map to and from a JSON string with the holder's Gson, using type
 * tokens so the generic map type is kept.
 */
package consent3

internal class BooleanMapSerializer(val gsonHolder: ConsentSettingsImpl) : com.f2prateek.rx.preferences2.Preference.Converter<Map<String, Boolean>> {
    override fun deserialize(json: String): Map<String, Boolean> {
        return gsonHolder.gson.fromJson(json, BooleanMapStoredType().type)
    }

    override fun serialize(value: Map<String, Boolean>): String {
        return gsonHolder.gson.toJson(value, BooleanMapSerializeType().type)
    }
}
