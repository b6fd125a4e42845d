/*
 * Wires a reactive chain from the session tracker's state stream to a cache check. Each event that
 * passes the filters measures every directory in allCacheDirs. When that total reaches the
 * configured megabyte threshold, it reports the byte total and the Unity directories' total
 * through the reporter. If snapshotDepth is positive, the report also carries a JSON array of
 * snapshot entries. The directories and reporter are held only through their interfaces.
 */
package unity.cache

import androidx.activity.l_2
import app.cachesize.CacheSizeEventConfig
import session.SessionProvider
import vq.a0

class CacheManager(
    initialConfig: CacheSizeEventConfig,
    private val sessionTracker: SessionProvider,
    reporter: AnalyticsCacheReporter,
    directories: AndroidCacheDirectories
) {

    private val reporter: CacheReporter = reporter
    private val directories: CacheDirectories = directories
    private var config: CacheSizeEventConfig = initialConfig

    init {
        // On state 101, check the cache when enabled and the session count hits the configured interval
        val stateChanges = sessionTracker.observeSession()
            .l { it.asObservable() }
        val checks = vq.n_2(stateChanges) { it == 101 }
            .t(hr.a_2.c)
        val configs = a0(checks) { config }
        // The interval must be nonzero for the modulo to work; with an interval of 5, checks pass
        // at session counts 5, 10, 15 and so on.
        vq.n_2(configs) { it.isEnabled && sessionTracker.session.sessionCount % it.interval == 0 }
            .y { event ->
                val config = event

                val cacheSizes = mutableListOf<Long>().apply {
                    directories.allCacheDirs.forEach { (_, dir) ->
                        add(l_2.h(dir))
                    }
                }

                // Integer division is applied twice, so a total of 3,000,000 gives 2 and the
                // threshold compares whole megabytes rounded down.
                val cacheSizeMb = cacheSizes.sum() / 1024 / 1024
                if (cacheSizeMb >= config.thresholdMb) {

                    val snapshot = if (config.snapshotDepth > 0) {
                        val gson = com.google.gson.GsonBuilder().create()
                        val json = com.google.gson.JsonArray()

                        directories.allCacheDirs.forEach { (name, dir) ->
                            val snapshot = DirectorySnapshot.SnapshotScanner.scan(
                                directory = dir,
                                fileName = name,
                                currentDepth = 0,
                                maxDepth = config.snapshotDepth,
                                minSizeBytes = config.minSnapshotFileSizeBytes
                            )

                            // Directories whose scanned total is zero add no entries. Entries are
                            // sorted by name within each directory, while the directories
                            // themselves keep allCacheDirs order.
                            if (snapshot.size > 0) {
                                snapshot.entries?.sortedBy { it.name }?.forEach { entry ->
                                    json.p(gson.toJsonTree(entry))
                                }
                            }
                        }

                        json
                    } else {
                        null
                    }

                    // cacheSize is the raw sum, not the megabyte figure, and a null snapshot sends
                    // no file_system_state value.
                    reporter.report(
                        cacheSize = cacheSizes.sum(),
                        unitySize = directories.unityCacheDirs.values.map { l_2.h(it) }.sum(),
                        fileSystemState = snapshot?.toString()
                    )
                }
            }
    }

}
