/*
 * Holds the session analytics dependencies and appOpenedAt. appOpenedAt is an elapsed-realtime
 * timestamp, and 0 means the app has not been marked opened yet.
 */
package app.session

import app.analytics2.ScreenIdParam
import app.analytics7.GlobalEventTracker
import callbacks.ResultListener
import settings.SettingsProvider

internal class SessionData(
    val latInfoProvider: ResultListener,
    val settings: SettingsProvider,
    val remoteConfig: ScreenIdParam,
) {

    val analytics: GlobalEventTracker = GlobalEventTracker

    var appOpenedAt: Long = 0L
}
