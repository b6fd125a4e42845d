/*
 * For a fresh LanviTec result, saves the eTag. If the config text differs from the stored one, it
 * also saves the new text and sends ad_lanvitec_config_changed. It then sends
 * ad_lanvitec_config_loaded with the time elapsed since the constructor's start time, whether the
 * result was fresh or empty.
 */
package app.remoteconfig

import android.os.Bundle
import android.os.SystemClock
import androidx.core.content.edit
import app.analytics.EventImpl
import com.lorrafen.analytics.event.Event
import timing.TimeFormatter

internal class LanviTecConfigLoadedHandler(
    private val repository: ConfigRepository,
    private val startTime: Long
) : (ConfigResult) -> Unit {

    override fun invoke(result: ConfigResult) = with(repository) {
        when (result) {
            is ConfigResult.Success -> {
                prefs.preferences.edit { putString("lanvitec_config_etag", result.eTag) }
                val newConfig = result.config
                // A missing stored value is treated as empty, so any non-empty first config counts
                // as a change.
                val oldConfig = prefs.preferences.getString("config_lanvitec", "") ?: ""
                if (newConfig != oldConfig) {
                    prefs.preferences.edit { putString("config_lanvitec", newConfig) }
                    EventImpl("ad_lanvitec_config_changed", Bundle()).dispatch(analytics.tracker)
                }
            }
            ConfigResult.Empty -> {
                // Do nothing
            }
        }

        Event.Builder("ad_lanvitec_config_loaded")
            .putValue(
                value = TimeFormatter.formatElapsed(
                    this@LanviTecConfigLoadedHandler.startTime,
                    SystemClock.elapsedRealtime(),
                    3
                ),
                "time_05s"
            )
            .build()
            .dispatch(analytics.tracker)
    }
}
