/*
 * Cache restoration contract: list the stored keys, then restore each key's page.
 */
package cache.restore

interface CacheState {
    suspend fun loadKeys(): Set<String>

    suspend fun restorePage(key: String)
}
