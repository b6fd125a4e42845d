/*
 * Once a config request finishes, sends ad_config_loaded with the time elapsed since the
 * repository's start time. For a fresh result it then saves the eTag and the config. It returns
 * whether storing succeeded, and success also sends ad_config_changed. An empty result returns
 * false.
 */
package app.remoteconfig

import android.os.Bundle
import android.os.SystemClock
import androidx.core.content.edit
import app.analytics.EventImpl
import com.lorrafen.analytics.event.Event
import timing.TimeFormatter

/**
 * Analytics event on config successfully loaded.
 */
internal class ConfigLoadedHandler(
    private val repository: ConfigRepository
) : (ConfigResult) -> Boolean {

    override fun invoke(result: ConfigResult): Boolean = with(repository) {
        val builder = Event.Builder("ad_config_loaded")
        analytics.commonParams.applyTo(builder)
        // The elapsed time is measured against SystemClock.elapsedRealtime, so startTime must come
        // from that same clock.
        builder
            .putValue(
                value = TimeFormatter.formatElapsed(
                    startTime,
                    SystemClock.elapsedRealtime(),
                    3
                ),
                key = "time_05s"
            )
        builder.build().dispatch(analytics.tracker)

        when (result) {
            is ConfigResult.Success -> {
                // The eTag is saved before the config is stored, so it is kept even when
                // storeConfig returns false.
                prefs.preferences.edit { putString("config_etag", result.eTag) }
                return prefs.storeConfig(result.config)
                    .also { stored ->
                        if (stored) {
                            EventImpl("ad_config_changed", Bundle()).dispatch(analytics.tracker)
                        }
                    }
            }
            ConfigResult.Empty -> return false
        }
    }
}
