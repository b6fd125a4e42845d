/*
 * Holds the Amazon slot settings taken from MaxConfig, defaulting to disabled with no slots.
 */
package ads.applovin

data class AmazonAlsaLorConfig(
    val enabled: Boolean = false,
    val appKey: String? = null,
    val bannerSlotUuid: String? = null,
    val interSlotUuid: String? = null,
    val interVideoSlotUuid: String? = null,
    val rewardedSlotUuid: String? = null
) {
    /**
     * Computed once at construction, so a null, empty or whitespace UUID counts as no slot.
     */
    val hasInterVideoSlot = !interVideoSlotUuid.isNullOrBlank()
}
