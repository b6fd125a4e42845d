package cache.restore

/** Restores the cached state of every key the cache currently holds. */
class RestoreCacheStateContinuation(private val cacheHolder: CacheHolder) {
    suspend fun invokeSuspend() {
        // Pages are restored one at a time, in the order loadKeys returns the keys.
        cacheHolder.cache.loadKeys().forEach { key ->
            cacheHolder.cache.restorePage(key)
        }
    }
}
