/*
 * Links A/B test updates to session starts. When the waterfall group changes, it is stored
 * together with a threshold of the next session id. The first session with state 101 at or past
 * that threshold reports the group once.
 */
package app.abtest

import app.functions2.AbTestService
import app.settings.AdSettings2
import session.SessionProvider

internal class AbTestController(
    service: AbTestService,
    internal val sessionTracker: SessionProvider,
    groupReporter: AbGroupEventReporter,
    groupStorage: AdSettings2
) {

    /**
     * Both properties are declared above init, so they are assigned before the subscriptions run;
     * any handler fired during subscribe can read them.
     */
    internal val groupReporter: AbGroupReporter = groupReporter

    internal val groupStorage: AbGroupStorage = groupStorage

    init {
        sessionTracker.observeSession()
            .filter(ActiveSessionFilter)
            .subscribe(NewSessionHandler(this))

        service.getAbTests().map { it[WATERFALL_TEST].orEmpty() }.distinctUntilChanged()
            .subscribe(AbTestGroupHandler(this))
    }



    private companion object {
        /** The A/B test whose group is reported as "ab_waterfall". */
        const val WATERFALL_TEST = "waterfall"
    }
}
