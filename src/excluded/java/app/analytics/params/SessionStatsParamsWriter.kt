/*
 * Adds Adjust activity-state session statistics to each EtsEvent: time spent in seconds as a Long
 * and session count as an Int.
 */
package app.analytics.params

import analytics.event.EtsEvent
import com.adjust.sdk.ActivityStateProviderImpl
import com.adjust.sdk.ActivityStateProxy

internal class SessionStatsParamsWriter(
    private val stateProvider: ActivityStateProviderImpl
) : ParamsWriter {

    override fun populate(event: EtsEvent) {
        // getState is called once per event, so both values come from one returned state.
        stateProvider.getState().also { state: ActivityStateProxy ->
            event.params.putLong("time_spent", state.timeSpentSeconds)
            event.params.putInt("session_count", state.sessionCount)
        }
    }

}
