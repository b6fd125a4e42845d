package banner

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.viewpager2.widget.d_2
import imageloader.DisplayOptions
import imageloader.ImageLoader
import imageloader.LoadTask
import imageloader.LoadingInfo
import imageloader.SubmitTask
import imagesize.ImageSize
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import model.Banner
import ixnerio.ImageLoaderSetup

class ImageCacheModifier(@JvmField val imageCache: ImageLoaderSetup) : BannerModifier {

    override fun apply(banner: Banner): Banner {
        val url = banner.imageUrl
        when {
            URLUtil.isNetworkUrl(url) -> {
                var cachedImageFile = imageCache.fileCache.getFile(url)
                // Loads only on a cache miss; a cached file is reused without touching the loader.
                if (!cachedImageFile.exists()) {
                    // Load the image synchronously, then store it in the file cache
                    val imageLoader = imageCache.imageLoader
                    val defaultOptions = imageLoader.configuration.defaultDisplayOptions
                    val builder = DisplayOptions.Builder()
                    builder.cloneFrom(defaultOptions)
                    // Sync loading runs the task on the calling thread, so listener.bitmap is set
                    // before it is read below.
                    builder.syncLoading = true
                    val options = DisplayOptions(builder)
                    val listener = ImageLoader.SyncListener()
                    // Fails fast when the loader has no configuration yet.
                    val configuration = imageLoader.configuration
                        ?: throw IllegalStateException("ImageLoader must be init with configuration before using")
                    val displayMetrics = configuration.resources.displayMetrics
                    // The target size is the screen size.
                    val targetSize = ImageSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    val imageAware = d_2(url, targetSize)
                    if (imageLoader.configuration == null) {
                        throw IllegalStateException("ImageLoader must be init with configuration before using")
                    }
                    if (TextUtils.isEmpty(url)) {
                        imageLoader.engine.cacheKeys.remove(imageAware.a())
                        if (options.emptyUriDrawable != null || options.emptyUriResId != 0) {
                            val resources = imageLoader.configuration.resources
                            val emptyUriResId = options.emptyUriResId
                            if (emptyUriResId != 0) {
                                resources.getDrawable(emptyUriResId)
                            }
                        }
                        listener.bitmap = null
                    } else {
                        val metrics = imageLoader.configuration.resources.displayMetrics
                        var width = metrics.widthPixels
                        var height = metrics.heightPixels
                        val requestedSize = imageAware.b as ImageSize
                        // A requested dimension of zero or less falls back to the screen
                        // dimension.
                        if (requestedSize.width > 0) {
                            width = requestedSize.width
                        }
                        if (requestedSize.height > 0) {
                            height = requestedSize.height
                        }
                        val imageSize = ImageSize(width, height)
                        val memoryCacheKey = "${url}_${width}x$height"
                        imageLoader.engine.cacheKeys[imageAware.a()] = memoryCacheKey
                        val cachedBitmap = imageLoader.configuration.memoryCache.get(memoryCacheKey)
                        // A recycled bitmap cannot be drawn, so it counts as a miss.
                        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                            androidx.activity.l_2.s("Load image from memory cache [%s]", memoryCacheKey)
                            listener.bitmap = cachedBitmap
                        } else {
                            if (options.loadingDrawable != null || options.loadingResId != 0) {
                                val resources = imageLoader.configuration.resources
                                val loadingResId = options.loadingResId
                                if (loadingResId != 0) {
                                    resources.getDrawable(loadingResId)
                                }
                            }
                            val engine = imageLoader.engine
                            // One lock is created per URL and stored, so later loads of the same
                            // URL get the same lock.
                            var lock = engine.uriLocks[url]
                            if (lock == null) {
                                lock = ReentrantLock()
                                engine.uriLocks[url] = lock
                            }
                            val loadingInfo = LoadingInfo(url, imageAware, imageSize, memoryCacheKey, options, listener, lock)
                            var handler: Handler? = options.handler
                            // Sync mode clears any handler, so results are not posted to another
                            // thread.
                            if (options.syncLoading) {
                                handler = null
                            } else if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
                                handler = Handler()
                            }
                            val task = LoadTask(imageLoader.engine, loadingInfo, handler)
                            if (options.syncLoading) {
                                task.run()
                            } else {
                                val taskEngine = imageLoader.engine
                                taskEngine.taskExecutor.execute(SubmitTask(taskEngine, task))
                            }
                        }
                    }
                    // With no bitmap, nothing is saved and the whole apply call fails.
                    val bitmap = listener.bitmap ?: throw RuntimeException("bitmap is null")
                    imageCache.fileCache.save(url, bitmap)
                    // Re-read after saving to get the stored file's path, which is then recorded
                    // in cachedPaths.
                    cachedImageFile = imageCache.fileCache.getFile(url)
                    imageCache.cachedPaths.add(cachedImageFile.absolutePath)
                }
                banner.imageUrl = "$FILE_PREFIX${cachedImageFile.absolutePath}"
            }
            url.startsWith(FILE_PREFIX) -> {
                val filePath = url.substring(FILE_PREFIX.length)
                val imageFile = File(filePath)
                if (imageFile.exists()) {
                    banner.imageUrl = "$FILE_PREFIX${imageFile.absolutePath}"
                } else {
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
