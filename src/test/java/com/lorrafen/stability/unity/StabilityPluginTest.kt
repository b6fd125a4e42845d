/*
 * Checks that StabilityPlugin reports the free disk space of the data partition, measured again on
 * each call, against numbers registered with Robolectric's StatFs shadow.
 */
package com.lorrafen.stability.unity

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class StabilityPluginTest {

    @Test
    fun availableDiskBytesAreMeasuredOnTheDataPartitionAtEachCall() {
        // The arguments are total, free and available blocks; the expected 200 blocks show that
        // the available count is used, not the free count of 300.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 200)
        assertEquals(200L * ShadowStatFs.BLOCK_SIZE, StabilityPlugin.GetAvailableDiskMemoryBytes())
        // Registering fewer available blocks must change the next answer, so a value kept from the
        // first call would fail here.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 50)
        assertEquals(50L * ShadowStatFs.BLOCK_SIZE, StabilityPlugin.GetAvailableDiskMemoryBytes())
    }
}
