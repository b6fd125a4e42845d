package consent

/**
 * Codes are persisted, so they must stay unique and unchanged.
 */
enum class Region(val code: Int) {
    UNKNOWN(-1),
    EU(1),
    US_CA(2),
    OTHER(0)
}
