package ads.adapter

import io.reactivex.Single

/**
 * Base interface of all adapters.
 *
 * @param ParamsT params passed to [load]
 */
interface Adapter<ParamsT, AdT> {

    /**
     * Internal priority of an adapter.
     */
    val priority: Int

    /**
     * Whether the adapter is enabled.
     */
    fun isEnabled(): Boolean

    /**
     * Loads an ad and emits [AdResult.Success] or [AdResult.Failure].
     */
    fun load(winPrice: Double?, paramPrice: Double, params: ParamsT): Single<AdResult<AdT>>
}
