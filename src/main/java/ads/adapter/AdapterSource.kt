package ads.adapter

/**
 * Base interface to describe general availability of holding [Adapter]s.
 */
interface AdapterSource<out AdapterT : Adapter<*, *>> {

    /**
     * Set of all described [Adapter]s.
     */
    val adapters: Set<AdapterT>
}
