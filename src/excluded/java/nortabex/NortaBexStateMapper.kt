/*
 * Restores a campaign entry from saved state by wrapping each stored resource map in a resource
 * group.
 */
package nortabex

import campaignresources.NortaBexEntry
import campaignresources.LandscapeResourceType
import campaignresources.PortraitResourceType
import campaignresources.ResourceGroup
import campaignresources.ResourceType.CommonResourceType

object NortaBexStateMapper {
    fun toCampaignResources(saved: NortaBexStateDto): NortaBexEntry {
        // requireNotNull throws IllegalArgumentException when campaignId is null. Each resource
        // map that is present becomes a group tagged with that id and its type, and a null map
        // leaves that group null. For example, saving only portrait resources gives null common
        // and landscape groups.
        return NortaBexEntry(
            requireNotNull(saved.campaignId),
            saved.commonResources?.let {
                ResourceGroup(
                    saved.campaignId,
                    CommonResourceType,
                    it
                )
            },
            saved.portraitResources?.let {
                ResourceGroup(
                    saved.campaignId,
                    PortraitResourceType,
                    it
                )
            },
            saved.landscapeResources?.let {
                ResourceGroup(
                    saved.campaignId,
                    LandscapeResourceType,
                    it
                )
            }
        )
    }
}
