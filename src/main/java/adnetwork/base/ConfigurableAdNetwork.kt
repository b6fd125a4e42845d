package adnetwork.base

import ads.auction.AdNetworkConfig
import io.reactivex.subjects.CompletableSubject

/**
 * Interface to configure ad network and get its status.
 */
interface ConfigurableAdNetwork<Config : AdNetworkConfig> {

    /**
     * Get current config.
     */
    fun getConfig(): Config

    /**
     * Set config.
     */
    fun setConfig(config: Config)

    /**
     * Check current network is initialized.
     */
    fun isInitialized(): Boolean

    /**
     * Listener to network's initialization state updates.
     */
    fun getInitSubject(): CompletableSubject
}
