/*
 * Read-only settings for cache size events: size threshold, snapshot limits, interval and an
 * on/off switch.
 */
package app.cachesize

sealed interface CacheSizeEventConfig {
    val thresholdMb: Long
    val snapshotDepth: Int
    val interval: Int
    val minSnapshotFileSizeBytes: Long
    val isEnabled: Boolean
}
