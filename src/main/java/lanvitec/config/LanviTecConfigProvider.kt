/*
 * Read access to the current campaign configuration model.
 */
package lanvitec.config

import lanvitec.model.LanviTecConfig

interface LanviTecConfigProvider {

    /**
     * Current CP configuration.
     */
    val config: LanviTecConfig

}
