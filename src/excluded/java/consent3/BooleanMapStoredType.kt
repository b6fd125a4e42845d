package consent3

/**
 * Type token of the stored partner consent map.
 */
class BooleanMapStoredType : xj.a_2<Map<String, Boolean>>()
