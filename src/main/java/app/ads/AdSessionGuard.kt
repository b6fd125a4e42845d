/*
 * Watches the session state and, when it becomes 104, finishes the topmost activity if
 * isAdActivity recognises it.
 */
package app.ads

import ads.callbacks.ActivityTracker
import session.SessionInfo
import session.SessionProvider

internal class AdSessionGuard(
    sessionTracker: SessionProvider,
    private val activityTracker: ActivityTracker
) {
    init {
        // Finishes an ad activity left on top once the session state becomes 104
        sessionTracker.observeSession()
            .flatMap(SessionInfo::asObservable)
            .subscribe { sessionState ->
                if (sessionState == 104) {
                    // A null result or a non-ad activity leaves everything untouched; the check
                    // runs again on each emission of 104.
                    activityTracker.findActivity()
                        ?.takeIf(AdActivityRegistry::isAdActivity)
                        ?.let {
                            it.finish()
                        }
                }
            }
    }
}
