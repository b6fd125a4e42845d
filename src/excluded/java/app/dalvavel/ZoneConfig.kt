package app.dalvavel

import bidding.BidConfig
import java.util.SortedMap

/**
 * Post bid configuration including a [SortedMap] with zones
 */
interface ZoneConfig : BidConfig {
    /**
     * Configured zones for post bidding.
     * Value: Zone id from zone
     */
    val zoneIds: SortedMap<Double, String>
}
