/*
 * Exposes the current LanviTecConfig as a read-only state flow.
 */
package lanvitec.config

import lanvitec.config2.LanviTecConfig
import kotlinx.coroutines.flow.StateFlow

internal interface ConfigManager {

    val config: StateFlow<LanviTecConfig>
}
