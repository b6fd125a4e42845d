/*
 * Supplies the named directory maps from an Android Context, building new maps on every property
 * read. unityCacheDirs collects the internal UnityCache folder plus one under each external files
 * directory, then keeps only those that exist. allCacheDirs lists the cache, code cache and files
 * directories, followed by every external cache and external files directory, with no existence
 * check. Insertion order is preserved, which fixes the order of snapshot output.
 */
package unity.cache

import android.content.Context
import java.io.File

class AndroidCacheDirectories(val context: Context) : CacheDirectories {
    override val unityCacheDirs: LinkedHashMap<String, File>
        get() {
            val internalUnityDir = mutableMapOf<String, File>().apply {
                put("unityCacheDir", File(context.cacheDir, "UnityCache"))

                val dirs = context.getExternalFilesDirs(null)
                // Keys carry the volume index, so two storage volumes yield
                // externalUnityCacheDir_0 and externalUnityCacheDir_1.
                val externalUnityDirs = dirs.mapIndexed { i, file ->
                    Pair("externalUnityCacheDir_$i", File(file, "UnityCache"))
                }.toMap()

                putAll(externalUnityDirs)
            }

            // Only directories that actually exist are returned
            val existanceMap = LinkedHashMap<String, File>()

            // Filtering into a new LinkedHashMap keeps the original order while dropping missing
            // folders.
            internalUnityDir.forEach { (key, value) ->
                if (value.exists()) {
                    existanceMap.put(key, value)
                }
            }

            return existanceMap
        }

    override val allCacheDirs: LinkedHashMap<String, File>
        get() {
            val internalDirs = LinkedHashMap<String, File>().apply {
                put("cacheDir", context.cacheDir)
                put("codeCacheDir", context.codeCacheDir)
                put("filesDir", context.filesDir)

                // Indexed keys keep entries from separate volumes distinct, so putAll does not
                // overwrite one volume with another.
                val externalDirs = context.externalCacheDirs.mapIndexed { i, file ->
                    Pair("externalCacheDir_$i", file)
                }.toMap()

                putAll(externalDirs)

                val allExternalDirs = context.getExternalFilesDirs(null).mapIndexed { i, file ->
                    Pair("externalFilesDir_$i", file)
                }.toMap()

                putAll(allExternalDirs)
            }

            return internalDirs
        }

}
