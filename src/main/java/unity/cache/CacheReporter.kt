/*
 * Receives a total cache size, the Unity cache size and an optional snapshot string.
 */
package unity.cache

interface CacheReporter {
    fun report(cacheSize: Long, unitySize: Long, fileSystemState: String?)
}
