/*
 * Holds one immutable set of cache size event settings as a data class with its own hashCode and
 * toString.
 */
package app.cachesize

internal data class CacheSizeEventConfigImpl(
    override val thresholdMb: Long,
    override val snapshotDepth: Int,
    override val interval: Int,
    override val minSnapshotFileSizeBytes: Long,
    override val isEnabled: Boolean,
) : CacheSizeEventConfig {

    // Hashes fields in the same order as toString
    override fun hashCode(): Int {
        // Starts from isEnabled as 1 or 0, then mixes in every field with the multiplier 31, so
        // objects that the data class equals treats as equal get the same hash.
        var result = if (isEnabled) 1 else 0
        // Folds the Long into an Int by xoring its high half into its low half; for 0x1_0000_0001
        // that gives 0.
        result = result * 31 + (thresholdMb xor (thresholdMb ushr 32)).toInt()
        result = result * 31 + snapshotDepth
        result = result * 31 + (minSnapshotFileSizeBytes xor (minSnapshotFileSizeBytes ushr 32)).toInt()
        return result * 31 + interval
    }

    override fun toString(): String {
        return "CacheSizeEventConfigImpl(isEnabled=$isEnabled, thresholdMb=$thresholdMb, snapshotDepth=$snapshotDepth, minSnapshotFileSizeBytes=$minSnapshotFileSizeBytes, interval=$interval)"
    }

}
