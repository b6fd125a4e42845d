package ads.impression

import app.ads.AdFormat2
import app.ads.AuctionType
import callbacks.ResultListener
import com.lorrafen.ads.AdNetwork

/* ktlint-disable package-name */
interface AdImpressionInfo : ResultListener {

    /**
     * Impression id
     */
    val impressionId: String

    /**
     * Ad Format
     */
    val type: AdFormat2

    /**
     * Provider
     */
    val provider: AuctionType?

    /**
     * Network
     */
    val network: AdNetwork?

    /**
     * Creative id
     */
    val creativeId: String?
}
