/*
 * Checks that log lines, custom keys and exceptions sent through the Crashlytics wrapper and
 * UnityUtils.LogUnityException appear in Robolectric's log under the FirebaseCrashlytics tag.
 */
package com.lorrafen.wrappers

import com.lorrafen.unity.UnityUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The game's crash reports (the Crashlytics wrapper and UnityUtils.LogUnityException) reach Crashlytics. */
@RunWith(RobolectricTestRunner::class)
class CrashlyticsTest {

    @Test
    fun theGamesLogsValuesAndExceptionsReachCrashlytics() {
        val failure = Exception("IndexOutOfRangeException: Foundation.Push")
        Crashlytics.LogToFirebase("level 12 started")
        Crashlytics.SetFirebaseCustomValue("deck", "spider_2_suits")
        Crashlytics.LogUnityException(failure)
        UnityUtils.LogUnityException(failure)

        val logs = ShadowLog.getLogsForTag("FirebaseCrashlytics")
        // Only the two expected lines are kept from the log, since other lines may share the tag;
        // a custom key is logged as "setCustomKey name = value".
        assertEquals(listOf("level 12 started", "setCustomKey deck = spider_2_suits"),
            logs.map { it.msg }.filter { it == "level 12 started" || it.startsWith("setCustomKey") })
        // The same exception object must be logged twice, once for each of the two calls, and it
        // is matched by identity.
        assertEquals(2, logs.count { it.throwable === failure })
    }
}
