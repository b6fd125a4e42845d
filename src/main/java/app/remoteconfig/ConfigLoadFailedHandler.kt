/*
 * When a config load fails, sends an ad_config_load_failed event with the repository's common
 * parameters and an issue text taken from the error.
 */
package app.remoteconfig

import com.lorrafen.analytics.event.Event

/**
 * Analytics event on config load failed.
 */
internal class ConfigLoadFailedHandler(
    private val repository: ConfigRepository
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = with(repository) {
        val issue = ConfigRepository.describeError(this, error)
        val builder = Event.Builder("ad_config_load_failed")
        // Unlike the LanviTec failure handler, this one adds the common parameters.
        analytics.commonParams.applyTo(builder)
        builder
            .putValue(
                value = issue,
                key = "issue"
            )
        builder.build().dispatch(analytics.tracker)
    }
}
