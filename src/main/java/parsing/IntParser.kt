package parsing

/**
 * Reads stored codes back as numbers.
 */
object IntParser {

    /** The decimal Int in value, or null for null or text that is no Int. */
    fun parseIntOrNull(value: String?): Int? = value?.toIntOrNull()
}
