/*
 * When a LanviTec config load fails, sends ad_lanvitec_config_load_failed with the repository's
 * description of the error as the issue. Unlike the main handler, it adds no common parameters.
 */
package app.remoteconfig

import com.lorrafen.analytics.event.Event

/**
 * Analytics event on config load failed.
 */
internal class LanviTecConfigLoadFailedHandler(
    private val repository: ConfigRepository
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = with(repository) {
        Event.Builder("ad_lanvitec_config_load_failed")
            .putValue(
                value = ConfigRepository.describeError(this, error),
                key = "issue"
            )
            .build()
            .dispatch(analytics.tracker)
    }
}
