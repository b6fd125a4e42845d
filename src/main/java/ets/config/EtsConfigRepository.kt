package ets.config

import analytics.config.EtsConfig
import com.lorrafen.analytics.ets.config.ets.EtsConfigDeserializer
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import lanvitec.ConfigService
import java.util.concurrent.Executor

/**
 * The current ETS settings: the defaults until the remote config brings its own, then each update.
 */
internal class EtsConfigRepository(
    configService: ConfigService,
    deserializer: EtsConfigDeserializer,
    executor: Executor,
) {
    private val subject = BehaviorSubject.createDefault(EtsConfig())

    val config: EtsConfig
        get() = subject.value!!

    fun observeConfig(): Observable<EtsConfig> = subject

    init {
        configService.observeConfigOf(EtsConfig::class.java, deserializer).subscribe({ subject.onNext(it as EtsConfig) }, {})
    }

}
