package app.lanvitec

import config.Config

internal interface ConfigController : ConfigSource {

    /**
     * Set config object.
     */
    fun setConfig(config: Config?)

    /**
     * Get connection state.
     */
    fun getConnectionState(): qs.t_2<Boolean>

    /**
     * The listener receives Unit, so the signal carries no data.
     */
    fun addReadyListener(listener: qs.n_2<Unit>)

}
