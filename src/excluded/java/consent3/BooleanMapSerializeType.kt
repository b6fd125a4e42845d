package consent3

/**
 * Type token used to serialize the partner consent map.
 */
class BooleanMapSerializeType : xj.a_2<Map<String, Boolean>>()
