/*
 * On construction, compares the version stored through getEuid with the running app's version name
 * and saves the new one when they differ. It sends an ad_app_update event only when a version was
 * stored before or this session is not the first.
 */
package settings

import android.app.Application
import app.analytics7.EventConsumer
import app.device.getVersionName
import app.event.Event2
import app.settings.AdSettings2
import session.SessionProvider

internal class AppVersionTracker constructor(
    application: Application,
    sessionTracker: SessionProvider,
    settings: AdSettings2,
    euidRepository: EuidRepository
) {
    init {
        val lastVersion = settings.getEuid()
        val newVersion = application.getVersionName()

        if (lastVersion != newVersion) {
            val session = sessionTracker.getSession()
            // With no stored version and a session id equal to firstId, no event is sent.
            val isNewSession = lastVersion != null || session.id != session.firstId

            if (isNewSession) {
                // An empty old version is sent when none was stored.
                val lastVersionName = lastVersion ?: ""
                val linkParams = Event2.EventBuilder("ad_app_update")
                linkParams.addValue(lastVersionName, "old_app_version")
                linkParams.addValue(newVersion, "app_version")
                linkParams.toEvent().send(euidRepository.settings as EventConsumer)
            }

            // save new version!
            settings.setEuid(newVersion)
        }
    }
}
