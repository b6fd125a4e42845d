package app.analytics4

import com.google.gson.annotations.SerializedName

/**
 * Корневой объект конфига аналитики.
 */
data class AnalyticsEventsDto(
    @SerializedName("analytics")
    val analyticsConfig: AnalyticsConfigDto? = null,
) {
    /**
     * Блок analytics.
     */
    data class AnalyticsConfigDto(
        @SerializedName("cache_size_event")
        val cacheSizeEventConfig: CacheSizeEventConfigDto? = null,
    ) {
        /**
         * Конфиг события cache_size_event.
         */
        data class CacheSizeEventConfigDto(
            @SerializedName("enabled")
            val enabled: Int? = null,
            @SerializedName("threshold_mb")
            val thresholdMb: Long? = null,
            @SerializedName("snapshot_deep")
            val snapshotDepth: Int? = null,
            @SerializedName("min_snapshot_file_size_bytes")
            val minSnapshotFileSizeBytes: Long? = null,
            @SerializedName("interval")
            val interval: Int? = null,
        )
    }
}
