/*
 * Exposes a static @UnityCallable query for available disk bytes, read from one DiskInfoProvider
 * created when the object is first used.
 */
package com.lorrafen.stability.unity

import com.lorrafen.unity.UnityCallable
import disk.DiskInfoProvider

@UnityCallable
object StabilityPlugin {

    private val diskInfoProvider = DiskInfoProvider.create()

    @UnityCallable
    @JvmStatic
    fun GetAvailableDiskMemoryBytes(): Long {
        return diskInfoProvider
            .getDiskInfo()
            .availableBytes
    }
}
