package app.settings

import app.abtest.AbGroupStorage
import app.revenue.RevenueProvider
import app.revenue.RevenueSettings

/** The analytics values that the legacy analytics settings are moved into (see AnalyticsSettingsCache). */
internal interface AdSettings : AbGroupStorage, RevenueSettings, RevenueProvider {

    fun setCount(timeInMillis: Long)

    fun setSessionCounter(threshold: Int)

    /** The time spent in the app ("spent_time"). */
    fun setSpentTime(spentTime: Long) = setCount(spentTime)

    /** The session whose A/B group is still to be sent. */
    fun setSessionToSend(sessionId: Int) = setSessionCounter(sessionId)

    fun setCurrentGroup(group: String) {
        this.group = group
    }
}
