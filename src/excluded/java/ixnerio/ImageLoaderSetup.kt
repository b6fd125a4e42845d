package ixnerio

import android.app.ActivityManager
import android.content.Context
import java.io.File

/**
 * Sets up the shared image loader once per process and opens a separate disk cache in psm_images.
 */
class ImageLoaderSetup(context: Context) {

    val imageLoader: xk.d_2
    val pendingRequests: LinkedHashSet<String>
    val diskCache: vk.b_2

    init {
        // Lazily creates the shared loader instance
        if (xk.d_2.c == null) {
            synchronized(xk.d_2::class.java) {
                // Checked again under the lock so two threads that both pass the first check still
                // create only one instance.
                if (xk.d_2.c == null) {
                    xk.d_2.c = xk.d_2()
                }
            }
        }
        imageLoader = xk.d_2.c
        pendingRequests = LinkedHashSet()

        val optionsBuilder = xk.c_2.a_2()
        optionsBuilder.i = false
        optionsBuilder.h = true
        val imageLoaderConfig = xk.c_2(optionsBuilder)

        val configBuilder = xk.e_2.a_2(context)
        configBuilder.k = imageLoaderConfig
        // Fills the fields left empty with their defaults
        if (configBuilder.b == null) {
            configBuilder.b = xk.a_2.a(3, 3, 1)
        } else {
            configBuilder.d = true
        }
        if (configBuilder.c == null) {
            configBuilder.c = xk.a_2.a(3, 3, 1)
        } else {
            configBuilder.e = true
        }
        if (configBuilder.g == null) {
            if (configBuilder.h == null) {
                configBuilder.h = bl.a_2()
            }
            val builderContext = configBuilder.a
            val fileNameGenerator = configBuilder.h
            val cacheDir = androidx.appcompat.widget.n_2.w(builderContext, false)
            val uilDir = File(cacheDir, "uil-images")
            // Falls back to the cache root when uil-images can neither be found nor created.
            val reserveCacheDir = if (uilDir.exists() || uilDir.mkdir()) uilDir else cacheDir
            val individualCacheDir = androidx.appcompat.widget.n_2.w(builderContext, true)
            configBuilder.g = vk.b_2(individualCacheDir, reserveCacheDir, fileNameGenerator)
        }
        if (configBuilder.f == null) {
            val builderContext = configBuilder.a
            val activityManager = builderContext.getSystemService("activity") as ActivityManager
            val memoryClass = activityManager.memoryClass
            // Large heap apps may use the larger memory class
            val largeHeap = (builderContext.applicationInfo.flags and 0x100000) != 0
            // One eighth of the heap class in bytes. For example, a memoryClass of 64 gives 64 *
            // 1048576 / 8 = 8388608.
            val memoryCacheSize =
                (if (largeHeap) activityManager.largeMemoryClass else memoryClass) * 1048576 / 8
            configBuilder.f = wk.a_2(memoryCacheSize)
        }
        if (configBuilder.i == null) {
            val builderContext = configBuilder.a
            configBuilder.i = cl.a_2(builderContext)
        }
        if (configBuilder.j == null) {
            configBuilder.j = al.a_2()
        }
        if (configBuilder.k == null) {
            val defaultOptionsBuilder = xk.c_2.a_2()
            configBuilder.k = xk.c_2(defaultOptionsBuilder)
        }
        val config = xk.e_2(configBuilder)

        // Only the first initialization applies its config. Later ones just log a warning, and the
        // config built above is dropped.
        synchronized(imageLoader) {
            if (imageLoader.a == null) {
                androidx.activity.l_2.s("Initialize ImageLoader with configuration")
                imageLoader.b = xk.g_2(config)
                imageLoader.a = config
            } else {
                androidx.activity.l_2.F(
                    5,
                    null,
                    "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first."
                )
            }
        }

        val cacheDir = androidx.appcompat.widget.n_2.w(context, false)
        val imagesDir = File(cacheDir.absolutePath + "/psm_images")
        // Uses the cache root when psm_images can neither be found nor created.
        diskCache = vk.b_2(if (imagesDir.exists() || imagesDir.mkdir()) imagesDir else cacheDir)
    }

}
