package consent

/**
 * Codes are persisted, and an unreadable stored code reads back as MANUAL.
 */
enum class RegionSource(val code: Int) {
    MANUAL(1),
    SERVER(2)
}
