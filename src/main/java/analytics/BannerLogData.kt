package analytics

import app.ads.AuctionType
import app.ads.impression.ImpressionId

/** A banner load's attempt as it is logged: the slot, the impression id and when each auction was requested. */
class BannerLogData private constructor(val adInfo: String, val id: ImpressionId, val requests: Map<AuctionType, Long>) {

    class Builder(private val adInfo: String, private val id: ImpressionId) {
        private val requests = LinkedHashMap<AuctionType, Long>()

        fun onRequest(auctionType: AuctionType, time: Long) {
            requests[auctionType] = time
        }

        fun build() = BannerLogData(adInfo, id, requests.toMap())
    }
}
