package app.deviceinfo

/**
 * Disk snapshot in bytes.
 */
data class StorageInfo(
    val available: Long,
    val total: Long,
)
