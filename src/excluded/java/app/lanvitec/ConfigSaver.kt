/*
 * Function object that stores a config string through the manager's preferences.
 */
package app.lanvitec

internal class ConfigSaver(private val manager: LanviTecManager) : (String) -> Unit {
    override fun invoke(config: String) {
        manager.prefs.saveConfig(config)
    }
}
