/*
 * Maps each inner URL of a campaign to a new cache file and returns rq.c_2 wrapping a
 * CachedFileLoadCallable for it.
 */
package app.campaign

import meltezo.CampaignSource
import java.io.File
import java.util.UUID

internal class CacheFileAction(
    private val cacheContext: CampaignContext,
    private val campaign: CampaignSource,
    private val urlMap: MutableMap<String, String>
) : (String) -> hq.a_2 {
    override fun invoke(innerUrl: String) = with(cacheContext) {
        val cacheDir = androidx.appcompat.widget.n_2.x(appContext, campaign)
        // The URL entry goes into urlMap before any loading, and a repeated URL gets a new UUID
        // name that replaces the old one.
        File(cacheDir, UUID.randomUUID().toString())
            .also { urlMap[innerUrl] = it.name }
            .let { CachedFileLoadCallable(cacheContext, it, innerUrl) }
            .let { rq.c_2(it) }
    }
}
