package app.deviceinfo

/**
 * RAM snapshot in bytes, as ActivityManager.MemoryInfo reports it.
 */
data class MemoryInfo(
    val available: Long,
    val total: Long,
    val threshold: Long,
    val isLow: Boolean,
)
