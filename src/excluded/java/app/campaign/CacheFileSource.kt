/*
 * Does the same recursive cache-directory delete as CacheFileLoader, but takes the context from
 * CacheConfig and returns the rq.b_2 result itself.
 */
package app.campaign

import meltezo.CampaignSource

internal class CacheFileSource(private val cacheConfig: CacheConfig) : (CampaignSource) -> Any {
    override fun invoke(campaign: CampaignSource) =
        with(cacheConfig) {
            val cacheDir = androidx.appcompat.widget.n_2.x(context, campaign)
            rq.b_2 { cacheDir.deleteRecursively() }
        }
}
