package app.cache2

/**
 * Campaign cache state config
 *
 * @param campaignId ID of associated campaign
 * @param urlsToFileNamesMap Urls to file names map
 * @param hasLoadErrors flag determine if there were errors on caching resources.
 * @param cacheTimestamp Cache timestamp
 * @param orientation Orientation
 */
data class NortaBexState(
    val campaignId: String,
    val urlsToFileNamesMap: Map<String, String>,
    val hasLoadErrors: Boolean,
    val cacheTimestamp: Long,
    val orientation: Orientation
)
