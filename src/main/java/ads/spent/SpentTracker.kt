package ads.spent

import app.settings.AdSettings2
import session.SessionProvider

/**
 * The time spent in the app over the sessions, kept in the settings ("spent_time"). Made by the ad analytics' init;
 * the counting itself is part of the ad analytics (see the README).
 */
internal class SpentTracker(
    private val sessionTracker: SessionProvider,
    private val settings: AdSettings2,
    private val events: AdSpentEvents,
)
