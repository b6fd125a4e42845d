/*
 * Holds the current config in a BehaviorSubject that starts from a disabled, empty default and is
 * refreshed from ConfigService.
 */
package lanvitec.config

import com.lorrafen.lanvitec.config.LanviTecConfigAdapterV1
import lanvitec.ConfigService
import lanvitec.model.LanviTecConfig
import lanvitec.model.PlacementConfig
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

internal class LanviTecConfigRepository(
    configService: ConfigService
) : LanviTecConfigProvider {

    private val configSubject = BehaviorSubject.createDefault<LanviTecConfig>(
        LanviTecConfig(
            mainConfig = PlacementConfig(isEnabled = false, campaigns = emptyList()),
            rewardedConfig = PlacementConfig(isEnabled = false, campaigns = emptyList()),
            cacheErrorAnalyticsThreshold = 0,
            cacheErrorSkipThreshold = 0,
        )
    )

    /**
     * Subscribes at construction, with the subscription running on the io scheduler, and each
     * mapped config is pushed into the subject. An error is logged and ends the chain; the empty
     * onError stops RxJava from rethrowing it, and the subject keeps its last value.
     */
    init {
        configService.observeConfig(LanviTecConfigAdapterV1())
            .map(LanviTecConfigMapperFunction(LanviTecConfigDtoMapper))
            .subscribeOn(Schedulers.io())
            .doOnNext(ConfigSubjectEmitter(configSubject))
            .doOnError(ThrowableLogger)
            .subscribe({ }, { })
    }

    /** The config now and each new one. */
    val configObservable: Observable<LanviTecConfig>
        get() = configSubject

    /**
     * Never null, because the subject starts with a default and only ever receives onNext.
     */
    override val config: LanviTecConfig
        get() = requireNotNull(configSubject.value)


}
