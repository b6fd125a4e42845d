/*
 * Holds RAM and storage info together as one value for crash data.
 */
package app.crashdata

import app.deviceinfo.MemoryInfo
import app.deviceinfo.StorageInfo

internal data class CrashMemoryData(
    val ramInfo: MemoryInfo,
    val diskInfo: StorageInfo
)
