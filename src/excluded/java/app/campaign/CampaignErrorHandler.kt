/*
 * Sets hasLoadErrors in the shared campaign state and reports each error to the event tracker, so
 * the flag stays true while every error is still reported.
 */
package app.campaign

import app.cache2.NortaBexState
import meltezo.CampaignSource
import kotlin.jvm.internal.Ref

internal class CampaignErrorHandler(
    private val cacheContext: CampaignContext,
    private val campaign: CampaignSource,
    private val stateRef: Ref.ObjectRef<NortaBexState>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        stateRef.element = stateRef.element.copy(hasLoadErrors = true)
        cacheContext.eventTracker.onCacheError(campaign, error)
    }
}
