package consent3

/**
 * Type token of the stored partner consent map.
 */
class BooleanMapStoredType : com.google.gson.reflect.TypeToken<Map<String, Boolean>>()
