/*
 * Reports device resources: active thread count, data-partition storage and system memory, the
 * last two read fresh on every access. Construction also registers an analytics logger with the
 * global event tracker and subscribes to stability config updates, replacing the logger's gate
 * each time a config arrives.
 */
package app.stability

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.analytics5.AnalyticsEventLogger
import app.analytics7.GlobalEventTracker
import app.lazy.LazyValue
import com.lorrafen.stability.config.StabilityConfigDeserializer
import stability.StabilityConfig
import lanvitec.LanviTecManager
import app.deviceinfo.MemoryInfo
import app.deviceinfo.StorageInfo

internal class DeviceResourcesImpl(
    private val context: Context
) : DeviceResources {

    /**
     * Creator wraps the constructor reference, taking a Context.
     */
    companion object Creator : LazyValue<DeviceResourcesImpl, Context>(::DeviceResourcesImpl)

    val settingsStore = AnalyticsEventLogger()

    init {
        GlobalEventTracker.subscribeConsumer(settingsStore)
        val configUpdates = LanviTecManager.getInstance()
            .observeConfigOf(StabilityConfig::class.java, StabilityConfigDeserializer())
        /**
         * Each config emission sets the logger's gate to the config's crashlyticsConfig.
         */
        val applyConfig: (StabilityConfig) -> Unit = { config ->
            val gate = config.crashlyticsConfig
            if (settingsStore.loggingGate != gate) gate.isAnalyticsLogsEnabled
            settingsStore.loggingGate = gate
        }
        configUpdates.subscribe({ applyConfig(it as StabilityConfig) }, {})
    }

    override val activeThreadCount: Int
        get() = Thread.activeCount()

    val storageInfo: StorageInfo
        get() {
            // Available and total bytes of the data partition.
            val statFs = StatFs(Environment.getDataDirectory().absolutePath)
            return StorageInfo(statFs.availableBytes, statFs.totalBytes)
        }

    val memoryInfo: MemoryInfo
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            // Copies available and total memory, the low-memory threshold and the low-memory flag.
            return MemoryInfo(
                memoryInfo.availMem,
                memoryInfo.totalMem,
                memoryInfo.threshold,
                memoryInfo.lowMemory
            )
        }
}
