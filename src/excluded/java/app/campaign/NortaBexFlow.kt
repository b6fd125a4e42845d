/*
 * Builds the caching pipeline for one campaign: it loads the campaign's URLs, caches each one
 * through CacheFileAction and records errors without stopping. It then stores the URL-to-file map
 * and saves the state through CampaignStateCallable. One NortaBexState is held in a Ref.ObjectRef
 * and shared by the error handler, the completion step and the state saver, so each of them sees
 * the others' changes.
 */
package app.campaign

import app.cache2.NortaBexState
import meltezo.CampaignSource
import kotlin.jvm.internal.Ref
import java.util.LinkedHashMap

internal class NortaBexFlow(private val cacheContext: CampaignContext) :
    (CampaignSource) -> Any {
    override fun invoke(campaign: CampaignSource): Any {
        val stateRef =
            Ref.ObjectRef<NortaBexState>().apply {
                element = cacheContext.run {
                    NortaBexState(
                        campaignId = campaign.id,
                        filesMap = emptyMap(),
                        hasLoadErrors = false,
                        startedAt = calendar.timeInMillis,
                        loadAttemptsLeft = retryCount
                    )
                }
            }

        val filesMap = LinkedHashMap<String, String>()
        val urls = wq.n_2(cacheContext.loader.load(campaign), ListIdentity)
        val fileAction = CacheFileAction(cacheContext, campaign, filesMap)
        oq.b_2.b(2, "capacityHint")
        val loading = uq.c_2(urls, fileAction)
        val errorHandler = CampaignErrorHandler(cacheContext, campaign, stateRef)
        val loadingWithErrors = rq.l_2(loading, oq.a_2.d, errorHandler, oq.a_2.c)
        // Load errors are recorded in the state and do not stop the flow
        val loadingCompleted = rq.k_2(loadingWithErrors)
        // filesMap joins the state only after loading finishes, so it holds every URL that
        // CacheFileAction has mapped.
        val filesSaved = rq.l_2(loadingCompleted, oq.a_2.d, oq.a_2.d) {
            stateRef.element = stateRef.element.copy(filesMap = filesMap)
        }
        val stateSaving = rq.c_2(CampaignStateCallable(cacheContext, campaign, stateRef))
        return rq.a_2(filesSaved, stateSaving)
    }
}
