/*
 * Checks that a token handed to FcmHost.deliver along with a push payload can then be read back
 * through FcmTokenProvider for the same application.
 */
package com.lorrafen.fcm

import com.lorrafen.spider.solitaire.FcmHost
import fcm.FcmTokenProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    @Test
    fun theManifestsServiceStoresANewTokenWhereTheFcmComponentReadsItAndHandlesAPush() {
        FcmHost.deliver("token-1", "{\"title\": \"Daily challenge\"}")
        assertEquals("token-1", FcmTokenProvider(RuntimeEnvironment.getApplication()).token.get())
    }
}
