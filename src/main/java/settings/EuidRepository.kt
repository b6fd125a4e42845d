/*
 * Reads and writes an euid through the object held in settings, casting it to Settings on each
 * access. Which constructor is called decides what settings holds.
 */
package settings

import app.analytics7.GlobalEventTracker
import euidlog.EuidLog
import identity.EuidSource
import prefs.Settings
import prefs.SettingsImpl
import io.reactivex.Observable as a0

internal class EuidRepository : EuidSource {
    var settings : Any? = null

    constructor()

    constructor(
        logger : GlobalEventTracker
    ) {
        settings = logger
    }

    constructor(
        settings: SettingsImpl
    ) {
        this.settings = settings
    }

    override fun fetchEuid(): String = (settings as Settings).euid.let { data -> data.get() }

    override fun updateEuid(value: String) {

        // Empty values are ignored, so the stored euid stays unchanged.
        if (value.isEmpty())
            return

        // The read, compare and write happen under one monitor, so two concurrent updates can't
        // interleave. An equal value is not written again.
        synchronized(this) {
            val oldEuid = (settings as Settings).euid.let { data -> data.get() }

            if (value != oldEuid) {
                (settings as Settings).euid.let { data -> data.set(value) }
                EuidLog.javaClass
            }
        }
    }

    val euidObservable: a0<String> get() = (settings as Settings).euid.let { data -> data.asObservable() }
}
