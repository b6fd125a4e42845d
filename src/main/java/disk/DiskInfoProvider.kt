package disk

import android.os.Environment
import android.os.StatFs

/**
 * Reads the free space of the data partition; every call measures anew.
 */
class DiskInfoProvider private constructor() {

    fun getDiskInfo(): DiskInfo {
        val statFs = StatFs(Environment.getDataDirectory().absolutePath)
        return DiskInfo(statFs.availableBytes)
    }

    companion object {
        @JvmStatic
        fun create(): DiskInfoProvider = DiskInfoProvider()
    }
}

/**
 * Free bytes of a partition.
 */
data class DiskInfo(
    val availableBytes: Long,
)
