package app.analytics.params

import android.content.Context
import core.CoreModule
import ets.EtsEvent

/**
 * Adds the session number and the install time to each ETS event.
 */
internal class SessionStatsParamsWriterImpl(private val context: Context) : ParamsWriter {

    private val installTime by lazy { context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime }

    override fun populate(event: EtsEvent) {
        event.params.putInt("session_count", CoreModule.getSessionTracker().session.id)
        event.params.putLong("install_time", installTime)
    }
}
