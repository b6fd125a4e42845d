package consent4

import consent.Region

object LatEnabledResolver : (Pair<Region, Boolean>) -> Boolean {
    /**
     * ROW always enables and UNKNOWN always disables; EU and USA follow the flag.
     */
    override fun invoke(it: Pair<Region, Boolean>) =
        when (it.first) {
            Region.EU -> it.second
            Region.ROW -> true
            Region.UNKNOWN -> false
            Region.USA -> it.second
        }
}
