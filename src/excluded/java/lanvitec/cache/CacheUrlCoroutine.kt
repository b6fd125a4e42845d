package lanvitec.cache

import cacher.CampaignCacher.CacheResult
import download.DownloadResult
import java.io.File
import kotlinx.coroutines.delay
import lanvitec.web.FileRequest

internal class CacheUrlCoroutine(
    private val repository: CacheStateRepositoryImpl,
    private val url: String,
    private val file: File
) {

    suspend fun run(): CacheResult {
        //Try download session in 4 attempts (include initial session) if session fails.
        //Retry after 3, 7, 15 seconds respectively.
        val delays = intArrayOf(3, 7, 15)

        //Initiate download request immediately on first attempt
        var downloadResult: DownloadResult = repository.downloader.download(FileRequest(url, file))
        // The attempt counter indexes delays, so at most three retries follow the first try.
        var attempt = 0

        // In the worst case there are 4 downloads with 3 + 7 + 15 = 25 seconds of waiting between
        // them.
        while (downloadResult !is DownloadResult.Success && attempt < delays.size) {
            //Wait before retrying
            delay(delays[attempt++] * 1000L)
            // Every retry writes to the same destination file.
            downloadResult = repository.downloader.download(FileRequest(url, file))
        }

        // HTTP errors keep their status code, while other errors carry none.
        return when (downloadResult) {
            is DownloadResult.Success -> CacheResult.Success
            is DownloadResult.HttpError -> CacheResult.Failure(downloadResult.code)
            is DownloadResult.Error -> CacheResult.Failure(null)
        }
    }
}
