package consent3

/**
 * Type token used to serialize the partner consent map.
 */
class BooleanMapSerializeType : com.google.gson.reflect.TypeToken<Map<String, Boolean>>()
