package ads.adapter

import ads.postbid2.PostBidConfig

/**
 * Holds a replaceable post-bid config; readiness is decided by implementors.
 */
interface Configurable {

    /**
     * Retrieve current provider/adapter config.
     */
    fun getConfig(): PostBidConfig

    /**
     * Set new provider/adapter config.
     */
    fun setConfig(dalvaVelConfig: PostBidConfig)

    /**
     * Checks whether it is ready.
     */
    fun isReady(): Boolean
}
