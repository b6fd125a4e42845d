/*
 * Abstracts two named maps of directories: the Unity cache folders and all application storage
 * directories.
 */
package unity.cache

import java.io.File

interface CacheDirectories {
    val unityCacheDirs: LinkedHashMap<String, File>
    val allCacheDirs: LinkedHashMap<String, File>
}
