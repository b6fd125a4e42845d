/*
 * Hands a recursive delete of the campaign's cache directory, wrapped by rq.b_2, to wq.e_2 along
 * with hq.t_2.g(campaign).
 */
package app.campaign

import meltezo.CampaignSource

internal class CacheFileLoader(private val cacheContext: CampaignContext) :
    (CampaignSource) -> Any {
    override fun invoke(campaign: CampaignSource) = with(cacheContext) {
        val cacheDir = androidx.appcompat.widget.n_2.x(appContext, campaign)
        val cleanup = rq.b_2 { cacheDir.deleteRecursively() }
        wq.e_2(hq.t_2.g(campaign), cleanup)
    }
}
