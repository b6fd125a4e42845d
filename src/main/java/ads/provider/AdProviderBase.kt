package ads.provider

import com.lorrafen.ads.AdNetwork

/**
 * A network as its post-bid bidders read it: whether it takes part (its units of the format are configured) and has
 * started, and its post-bid settings for the format ([config]`.dalvaVel`: the bidder's priority and the price step
 * that a bid must add to the price to beat).
 */
interface AdProviderBase {

    val adNetwork: AdNetwork

    val config: Config

    val isEnabled: Boolean

    val isInitialized: Boolean

    class Config(val dalvaVel: DalvaVel)

    class DalvaVel(val priority: Int, val priceFloor: Double)
}
