package lanvitec

import com.lorrafen.lanvitec.config.LanviTecConfigAdapterV1
import com.google.gson.f
import app.promo.LanviTecConfig

/**
 * Stores all received configs and gives access to it.
 */
internal interface ConfigService {
    /**
     * Store sandbox id.
     */
    fun setSandboxId(sandboxId: String)

    /**
     * Subject that notifies when a new config is received from remote.
     */
    val configSubject: ir.d_2<Unit>

    /**
     * Observe [LanviTecConfig] stored in preferences.
     *
     * @param adapter Adapter used to parse the config.
     */
    fun observeConfig(adapter: LanviTecConfigAdapterV1): vq.i_2<LanviTecConfig>
    /**
     * Same as observeConfig, but parses the stored config into the given type using the given
     * adapter instead of LanviTecConfig.
     */
    fun observeConfigOf(type: Class<*>, adapter: f): vq.i_2<Any>
}
