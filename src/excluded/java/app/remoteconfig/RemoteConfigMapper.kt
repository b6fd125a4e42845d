package app.remoteconfig

import analytics.config.AnalyticsEventsConfigImpl
import app.analytics4.AnalyticsEventsDto
import app.cachesize.CacheSizeEventConfigImpl
import com.google.gson.internal.c_2

// Maps the remote config dto to config entities.
public class RemoteConfigMapper {
    public val mapper: c_2 = c_2()

    /**
     * Maps remote config data model(dto) to entity.
     * Falls back to default values when a value is missing or out of range.
     */
    public fun parse(dto: AnalyticsEventsDto?): AnalyticsEventsConfigImpl {
        val cacheSizeEventConfigDto = dto?.analyticsConfig?.cacheSizeEventConfig

        // Only the value 1 counts as enabled. A missing value, missing section or null dto
        // defaults to enabled.
        val enabled = cacheSizeEventConfigDto?.isEnabled?.let { it.toInt() == 1 } ?: true
        // Negative values fall back to the default, so -5 becomes 1500. Zero is kept.
        val thresholdMb = cacheSizeEventConfigDto?.thresholdMb?.takeIf { it >= 0L } ?: 1500L
        val snapshotDepth = cacheSizeEventConfigDto?.snapshotDepth?.takeIf { it >= 0 } ?: 0
        val minSnapshotFileSizeBytes = cacheSizeEventConfigDto?.minSnapshotFileSizeBytes?.takeIf { it >= 0L } ?: 1000L
        // Values below 5 are replaced by 5, so 3 becomes 5 and 10 stays 10.
        val interval = cacheSizeEventConfigDto?.interval?.takeIf { it >= 5 } ?: 5

        return AnalyticsEventsConfigImpl(
            CacheSizeEventConfigImpl(
                thresholdMb,
                snapshotDepth,
                interval,
                minSnapshotFileSizeBytes,
                enabled
            )
        )
    }
}
