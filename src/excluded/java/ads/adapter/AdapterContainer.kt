package ads.adapter

/**
 * Subclasses supply only config storage; isReady is final and cannot be overridden.
 */
abstract class AdapterContainer<AdapterT : Adapter<*, *>>(
    val adapters: AdapterSource<AdapterT>
) : Configurable {

    /**
     * Ready when the current config is enabled.
     */
    final override fun isReady(): Boolean {
        return getConfig().isEnabled
    }
}
