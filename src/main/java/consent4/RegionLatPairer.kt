/*
 * Pairs a region with a lat flag, as input for LatEnabledResolver.
 */
package consent4

import consent.Region

object RegionLatPairer : (Region, Boolean) -> Pair<Region, Boolean> {
    override fun invoke(
        region: Region,
        isLatEnabled: Boolean
    ) = Pair(
        region,
        isLatEnabled
    )
}
