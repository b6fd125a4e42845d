package app.ads.dalvavel

import app.auction.BaseConfig
import java.util.SortedMap

/**
 * Iterating adUnitIds follows the map's key order.
 */
internal interface DalvaVelConfig : BaseConfig {

    /**
     * Ad unit ids, sorted by their Double key.
     */
    val adUnitIds: SortedMap<Double, String>
}
