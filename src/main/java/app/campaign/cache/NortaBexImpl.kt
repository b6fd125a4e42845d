/*
 * Caches campaign pages. cacheCampaigns does nothing while offline; otherwise it downloads each
 * source not yet cached, one after another on the io scheduler, into a randomly named file in the
 * campaign's folder. States live in a map keyed by campaign id. A success records the file and
 * tells handler; a failure tells handler and is swallowed, so the next campaign still runs.
 */
package app.campaign.cache

import android.content.Context
import app.cache2.CampaignOrientation
import app.cache2.NortaBexState
import app.network2.NetworkClient
import cache.CampaignCacheException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import lanvitec.handler.CampaignHandler
import lanvitec.log.LanviTecLog
import meltezo.CampaignSource
import network.HttpRequester
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Caches each campaign source's page (the source's title is its page URL) in the app's cache folder, one campaign
 * after another and only while online; each failure counts against the campaign in [handler].
 */
internal class NortaBexImpl(
    private val requester: HttpRequester,
    private val context: Context,
    private val handler: CampaignHandler,
    private val connectivity: NetworkClient
) : NortaBex {

    /**
     * This map is only in memory, so after the process restarts every campaign counts as uncached
     * again.
     */
    private val states = ConcurrentHashMap<String, NortaBexState>()

    override fun getCampaignState(campaign: CampaignSource): NortaBexState =
        states[campaign.id] ?: NortaBexState(campaign.id, emptyMap(), true, 0L, CampaignOrientation.AUTO)

    /**
     * This is true only for a recorded state with no load errors. An unknown id gives null, which
     * is not false.
     */
    override fun isCached(campaign: CampaignSource): Boolean = states[campaign.id]?.hasLoadErrors == false

    override fun cacheCampaigns(campaigns: Collection<CampaignSource>) {
        if (!connectivity.isNetworkAvailable()) {
            return
        }
        Observable.fromIterable(campaigns.toList())
            .filter { !isCached(it) }
            .concatMapCompletable(::cache)
            .subscribeOn(Schedulers.io())
            .subscribe({}, LanviTecLog::error)
    }

    private fun cache(campaign: CampaignSource): Completable {
        val folder = cacheDir(context, campaign.id)
        // A fresh random name on each attempt keeps a retry from writing over a file that is
        // already recorded.
        val file = File(folder, UUID.randomUUID().toString())
        return requester.fetchResponse(campaign.title)
            .doOnSuccess { response ->
                response.use {
                    // Throwing here sends a non-2xx response down the error path: handler gets the
                    // HTTP code and no state is written.
                    if (!it.isSuccessful) throw CampaignCacheException(it.code, "HTTP ${it.code} for ${campaign.title}")
                    folder.mkdirs()
                    file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                }
            }
            .ignoreElement()
            .doOnComplete {
                // This replaces any earlier state. The title maps to the file name, which is
                // relative to cacheDir(context, campaign.id).
                states[campaign.id] = NortaBexState(
                    campaign.id, mapOf(campaign.title to file.name), false, System.currentTimeMillis(),
                    CampaignOrientation.AUTO
                )
                handler.onCached(campaign)
            }
            .doOnError { handler.onCacheError(campaign, it) }
            .onErrorComplete()
    }

    companion object {
        /** The folder of a campaign's cached files. */
        fun cacheDir(context: Context, campaignId: String): File = File(context.cacheDir, "lanvitec/$campaignId")
    }
}
