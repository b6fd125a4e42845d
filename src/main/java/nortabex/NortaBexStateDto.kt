/*
 * Saved state with every field nullable. NortaBexStateMapper requires campaignId and skips null
 * resource maps.
 */
package nortabex

data class NortaBexStateDto(
    val campaignId: String? = null,
    val commonResources: Map<String, String>? = null,
    val portraitResources: Map<String, String>? = null,
    val landscapeResources: Map<String, String>? = null,
)
