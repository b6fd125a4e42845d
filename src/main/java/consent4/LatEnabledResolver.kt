package consent4

import consent.Region

object LatEnabledResolver : (Pair<Region, Boolean>) -> Boolean {
    /**
     * OTHER (rest of the world) always enables and UNKNOWN always disables; EU and US_CA follow the flag.
     */
    override fun invoke(it: Pair<Region, Boolean>) =
        when (it.first) {
            Region.EU -> it.second
            Region.OTHER -> true
            Region.UNKNOWN -> false
            Region.US_CA -> it.second
        }
}
