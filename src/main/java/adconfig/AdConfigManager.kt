package adconfig

import ads.config2.AdsConfigDto
import ads.setup.ConfigMapper
import com.lorrafen.ads.config.AdsConfigDeserializer
import config.ConfigComponent
import config.RemoteConfig
import config.RemoteConfigSource
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import lanvitec.ConfigService

/**
 * The ad config from the remote config service: the "ads" part of the stored config answer (the default config
 * until the server has answered), read by AdsConfigDeserializer, now ([getConfig]) and on every change
 * ([observeConfig]).
 */
internal class AdConfigManager(private val configService: ConfigService) : ConfigComponent, RemoteConfigSource {

    override fun observeConfig(): Observable<AdsConfigDto> =
        configService.observeConfigOf(AdsConfigDto::class.java, AdsConfigDeserializer()).map { it as AdsConfigDto }

    /**
     * The stored answer's ad config. The config service stores one at start-up (the server's, else the default
     * config), so this waits for it (off the main thread); without one in time, or without an "ads" part, ads are off.
     */
    override fun getConfig(): RemoteConfig = ConfigMapper.map(
        observeConfig().take(1).timeout(CONFIG_WAIT_SECONDS, TimeUnit.SECONDS).onErrorReturnItem(AdsConfigDto(0)).blockingFirst()
    )

    private companion object {
        const val CONFIG_WAIT_SECONDS = 10L
    }
}
