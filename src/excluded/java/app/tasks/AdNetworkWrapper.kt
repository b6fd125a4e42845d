package app.tasks

import ads.auction.AdNetworkConfig

interface AdNetworkWrapper<Config : AdNetworkConfig> {

    /**
     * In AdNetworkBase, this completes when initialization succeeds and errors when it fails.
     */
    val stream: ir.b_2

    var config: Config

    val isInitialized: Boolean
}
