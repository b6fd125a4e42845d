/*
 * Tags each adapter result with that adapter's priority, so BidResultHandler can compare results
 * arriving from one merged stream.
 */
package ads.dalvavel

import ads.adapter.AdResult
import ads.adapter.Adapter

internal class PriorityPairMapper<AdT>(
    private val adapter: Adapter<*, AdT>,
) : Function1<AdResult<AdT>, kotlin.Pair<Int, AdResult<AdT>>> {
    override fun invoke(result: AdResult<AdT>): kotlin.Pair<Int, AdResult<AdT>> {
        return adapter.priority to result
    }
}
