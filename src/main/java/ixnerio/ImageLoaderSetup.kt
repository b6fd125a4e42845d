package ixnerio

import android.content.Context
import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.utils.StorageUtils
import java.io.File

/**
 * Sets up the shared image loader once per process and opens a separate disk cache in psm_images.
 */
class ImageLoaderSetup(context: Context) {

    val imageLoader: ImageLoader
    val pendingRequests: LinkedHashSet<String>
    val diskCache: DiskCache

    init {
        // The shared loader instance
        imageLoader = ImageLoader.getInstance()
        pendingRequests = LinkedHashSet()

        // Decoded images are kept in memory only: the files are this setup's own disk cache.
        val imageLoaderConfig = DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).build()

        // The other fields (executors, its own "uil-images" disk cache, a memory cache of an eighth of the
        // heap class, downloader and decoder) take the loader's defaults.
        val config = ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(imageLoaderConfig).build()

        // Only the first initialization applies its config. Later ones just log a warning, and the
        // config built above is dropped.
        imageLoader.init(config)

        val cacheDir = StorageUtils.getCacheDirectory(context, false)
        val imagesDir = File(cacheDir.absolutePath + "/psm_images")
        // Uses the cache root when psm_images can neither be found nor created.
        diskCache = UnlimitedDiskCache(if (imagesDir.exists() || imagesDir.mkdir()) imagesDir else cacheDir)
    }

}
