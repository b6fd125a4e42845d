/*
 * Exposes a LanviTecConfigMapper as a plain function by delegating invoke to map.
 */
package lanvitec.config

import lanvitec.dto.LanviTecConfigDto
import lanvitec.model.LanviTecConfig

class LanviTecConfigMapperFunction(configMapper: LanviTecConfigMapper) :
    (LanviTecConfigDto) -> LanviTecConfig by configMapper::map
