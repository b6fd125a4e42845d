package consent3

/**
 * Parses and writes the partner consent map as JSON through the holder's Gson instance.
 */
class BooleanMapSerializer(val gsonHolder: ConsentSettingsImpl) : qh.e_2.a_2<Map<String, Boolean>> {
    override fun g(json: String?): Map<String, Boolean> {
        return gsonHolder.gson.fromJson(json, BooleanMapStoredType().type)
    }

    override fun serialize(value: Map<String, Boolean>): String {
        return gsonHolder.gson.toJson(value, BooleanMapSerializeType().type)
    }
}
