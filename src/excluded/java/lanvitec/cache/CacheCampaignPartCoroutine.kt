package lanvitec.cache

import cacher.CampaignCacher.CacheResult
import campaign.CampaignCache
import campaign.CampaignCacheGroup
import campaign.ResourceGroup
import fileutils.deleteRecursive
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads every part of one campaign cache and records them as a single group. One failing part
 * fails the whole set.
 */
internal class CacheCampaignPartCoroutine(
    private val nortaBex: CampaignCache,
    private val campaignId: String,
    private val repository: CacheStateRepositoryImpl,
    private val parts: List<String>
) {

    suspend fun run(): CacheResult {
        return cacheParts().also { result ->
            if (result is CacheResult.Failure) {
                //Clear campaign files on failure to reset corrupted data/files
                repository.fileStore.getCampaignDir(campaignId, nortaBex).deleteRecursive()
            }
        }
    }

    private suspend fun cacheParts(): CacheResult = runCatching {
        //Clear campaign files and start fresh
        val campaignDir: File = repository.fileStore.getCampaignDir(campaignId, nortaBex).apply {
            // Old files are removed first, so leftovers from an earlier run never mix with this
            // group.
            deleteRecursive()
            mkdirs()
        }

        val compoundGroup = mutableMapOf<String, String>()

        parts.forEach { assetUrl ->
            //For each part that needs to be download and cached:
            //1. Create separate file to use as destination for download result
            val file = repository.fileStore.createCacheFile(campaignDir)
            // Maps each asset URL to its local file name. A duplicate URL overwrites its earlier
            // entry.
            compoundGroup[assetUrl] = file.name

            //2. Initiate download request and wait for success or failure
            val downloadResult = withContext(Dispatchers.IO) {
                // Parts download one at a time, and each part gets its own retries.
                CacheUrlCoroutine(repository, assetUrl, file).run()
            }

            //Return failure result immediately if download has failed for the part
            if (downloadResult is CacheResult.Failure) return@runCatching downloadResult
        }

        //3. If all parts has been downloaded successfully, than:
        //  3.1 update state repository with downloaded campaign part
        val updatedGroup: CampaignCacheGroup = repository.getCampaignEntry(campaignId).addGroup(
            cache = nortaBex,
            group = ResourceGroup(campaignId, nortaBex, compoundGroup)
        )

        withContext(Dispatchers.IO) {
            // The repository is updated only after every part has succeeded, so it never
            // references a partial group.
            repository.updateGroup(updatedGroup)
        }

        CacheResult.Success
    }.getOrElse {
        // Any thrown exception becomes a failure with no code. run() then deletes the campaign
        // directory.
        CacheResult.Failure(null)
    }
}
