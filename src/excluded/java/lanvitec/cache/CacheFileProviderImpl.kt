/*
 * Builds on-disk paths for cached campaign files inside a "modules-lanvitec" folder under the
 * provider's cache directory, lists which campaigns are cached and reads files as text. Each call
 * runs on the IO dispatcher, and only paths are built here, so no directory is created.
 */
package lanvitec.cache

import cachedata.CacheFolder
import cachedir.CacheDirProvider
import cachedir.CacheDirProviderImpl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LanviTecCacheFileProviderImpl(
    moduleDirProvider: CacheDirProviderImpl
) : CacheFileProvider {

    private val moduleDirProvider: CacheDirProvider = moduleDirProvider

    private suspend fun getModuleCacheDir(): File = withContext(Dispatchers.IO) {
        File(moduleDirProvider.getCacheDir(), "modules-lanvitec")
    }

    private suspend fun getCampaignDirectory(campaignId: String): File = withContext(Dispatchers.IO) {
        File(getModuleCacheDir(), campaignId)
    }

    override suspend fun getCachedCampaigns(): Set<String> = withContext(Dispatchers.IO) {
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // set; each subdirectory name is taken as a campaign id.
        getModuleCacheDir().listFiles(File::isDirectory)?.map { it.name }?.toSet()
            ?: emptySet()
    }

    /**
     * A null cacheFolder gives the campaign root, so campaign "c1" maps to modules-lanvitec/c1;
     * otherwise the folder's name is appended beneath that root.
     */
    override suspend fun getCacheDirectory(campaignId: String, cacheFolder: CacheFolder?): File = withContext(Dispatchers.IO) {
        val baseDir = getCampaignDirectory(campaignId)

        if (cacheFolder == null) {
            baseDir
        } else {
            File(baseDir, cacheFolder.folderName)
        }
    }

    override suspend fun getCachedFile(
        campaignId: String,
        cacheFolder: CacheFolder,
        fileName: String
    ): File = withContext(Dispatchers.IO) {
        File(getCacheDirectory(campaignId, cacheFolder), fileName)
    }

    override suspend fun readFile(file: File): String = withContext(Dispatchers.IO) {
        file.readText()
    }

    override suspend fun getCacheStateFile(campaignId: String): File = withContext(Dispatchers.IO) {
        val campaignDir = getCampaignDirectory(campaignId)
        File(campaignDir, "state.json")
    }
}
