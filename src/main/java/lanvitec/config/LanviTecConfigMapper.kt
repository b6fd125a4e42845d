/*
 * Single-method contract from config DTO to model, which a lambda can implement.
 */
package lanvitec.config

import lanvitec.dto.LanviTecConfigDto
import lanvitec.model.LanviTecConfig

fun interface LanviTecConfigMapper {

    fun map(dto: LanviTecConfigDto): LanviTecConfig

}
