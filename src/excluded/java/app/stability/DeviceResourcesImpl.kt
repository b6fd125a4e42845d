package app.stability

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.analytics5.AnalyticsEventLogger
import app.analytics7.GlobalEventTracker
import app.lazy.LazyValue
import com.lorrafen.stability.config.StabilityConfigDeserializer
import config.StabilityConfig
import lanvitec.LanviTecManager
import deviceinfo.MemoryInfo
import deviceinfo.StorageInfo
import vq.i_2

internal class DeviceResourcesImpl(
    private val context: Context
) : DeviceResources {

    /**
     * The companion builds the instance lazily from a Context.
     */
    companion object Creator : LazyValue<DeviceResourcesImpl, Context>(::DeviceResourcesImpl)

    val settingsStore = AnalyticsEventLogger()

    init {
        GlobalEventTracker.subscribeConsumer(settingsStore)
        val configUpdates = LanviTecManager.getInstance()
            .observeConfigOf(StabilityConfig::class.java, StabilityConfigDeserializer(0))
        val applyConfig: (StabilityConfig) -> Unit = { config ->
            val gate = config.loggingGate
            if (settingsStore.loggingGate != gate) gate.isEnabled()
            settingsStore.loggingGate = gate
        }
        /**
         * Each stability config update replaces settingsStore's logging gate.
         */
        i_2(configUpdates, applyConfig, oq.a_2.d, oq.a_2.c).x()
    }

    override val activeThreadCount: Int
        get() = Thread.activeCount()

    val storageInfo: StorageInfo
        get() {
            // Measures the data partition, giving available and total bytes.
            val statFs = StatFs(Environment.getDataDirectory().absolutePath)
            return StorageInfo(statFs.availableBytes, statFs.totalBytes)
        }

    val memoryInfo: MemoryInfo
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            // Fills memoryInfo in place. Available, total, the low-memory threshold and the
            // low-memory flag are then copied out.
            androidx.appcompat.widget.n_2.t(context).getMemoryInfo(memoryInfo)
            return MemoryInfo(
                memoryInfo.availMem,
                memoryInfo.totalMem,
                memoryInfo.threshold,
                memoryInfo.lowMemory
            )
        }
}
