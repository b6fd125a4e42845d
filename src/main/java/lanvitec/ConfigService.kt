package lanvitec

import com.lorrafen.lanvitec.config.LanviTecConfigAdapterV1
import com.google.gson.JsonDeserializer as f
import app.promo.LanviTecConfigDto as LanviTecConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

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
    val configSubject: PublishSubject<Unit>

    /**
     * Observe [LanviTecConfig] stored in preferences.
     *
     * @param adapter Adapter used to parse the config.
     */
    fun observeConfig(adapter: LanviTecConfigAdapterV1): Observable<LanviTecConfig>
    /**
     * Same as observeConfig, but parses the stored config into the given type using the given
     * adapter instead of LanviTecConfig.
     */
    fun observeConfigOf(type: Class<*>, adapter: f<*>): Observable<Any>

    /** [configSubject], under the name that the config plugin reads. */
    val configState: PublishSubject<Unit>
        get() = configSubject

    /** The stored config parsed as [clazz] by [adapter], each time it changes. */
    fun loadConfigAs(clazz: Class<*>, adapter: f<*>): Flowable<Any> =
        observeConfigOf(clazz, adapter).toFlowable(BackpressureStrategy.LATEST)
}
