package configcore

import lanvitec.ConfigService
import lanvitec.LanviTecManager

/** The config service made at start-up ([LanviTecManager]), for the config consumers. */
internal object CoreComponent {

    @JvmStatic
    fun config(): ConfigService = LanviTecManager.getInstance()
}
