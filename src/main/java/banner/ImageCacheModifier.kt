/*
 * Points each banner's image URL at a local file. Network URLs are served from the disk cache or
 * fetched into it, file URLs are kept only if the file exists, and image URLs pass through. Any
 * other URL replaces the banner with an empty one.
 */
package banner

import android.webkit.URLUtil
import java.io.File
import model.Banner
import ixnerio.ImageLoaderSetup

class ImageCacheModifier(@JvmField val imageCache: ImageLoaderSetup) : BannerModifier {

    override fun apply(banner: Banner): Banner {
        val url = banner.imageUrl
        when {
            URLUtil.isNetworkUrl(url) -> {
                var cachedImageFile = imageCache.diskCache.get(url)
                // A cache miss blocks the calling thread while the image downloads.
                if (!cachedImageFile.exists()) {
                    // Load the image synchronously, then store it in the file cache
                    // With no bitmap, nothing is saved and the whole apply call fails.
                    val bitmap = imageCache.imageLoader.loadImageSync(url) ?: throw RuntimeException("bitmap is null")
                    imageCache.diskCache.save(url, bitmap)
                    cachedImageFile = imageCache.diskCache.get(url)
                    // Only newly fetched files are added to pendingRequests; cache hits are not.
                    imageCache.pendingRequests.add(cachedImageFile.absolutePath)
                }
                banner.imageUrl = "$FILE_PREFIX${cachedImageFile.absolutePath}"
            }
            url.startsWith(FILE_PREFIX) -> {
                val filePath = url.substring(FILE_PREFIX.length)
                val imageFile = File(filePath)
                if (imageFile.exists()) {
                    banner.imageUrl = "$FILE_PREFIX${imageFile.absolutePath}"
                } else {
                    // A missing file discards the banner's content: a new Banner with every string
                    // empty and the number zero is returned instead.
                    return Banner("", "", "", "", "", "", "", "", "", "", 0, "", "", "", "")
                }
            }
            url.startsWith("image://") -> {
                // left unchanged
            }
            else -> return Banner("", "", "", "", "", "", "", "", "", "", 0, "", "", "", "")
        }
        return banner
    }

    companion object {
        const val FILE_PREFIX = "file://"
    }

}
