package app.inmobi.config

import ads.auction.AdNetworkConfig

/** InMobi's settings: the account id that its SDK starts with. */
interface InMobiConfig : AdNetworkConfig {
    val id: String
}
