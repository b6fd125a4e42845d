package com.lorrafen.fcm

import fcm.FcmTokenProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    @Test
    fun aNewTokenIsStoredWhereTheFcmComponentReadsIt() {
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onNewToken("token-1")
        assertEquals("token-1", FcmTokenProvider(RuntimeEnvironment.getApplication()).token.get())
    }
}
