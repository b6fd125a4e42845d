/*
 * Publishes a LanviTecConfig that starts fully disabled and is replaced by each config the app
 * source loads, mapped through a web view config mapper on a background coroutine.
 */
package lanvitec.config

import app.lanvitec.AppConfigSource
import cache.CacheConfig
import com.lorrafen.lanvitec.config.ConfigDeserializer
import concurrency.BackgroundScope
import lanvitec.config2.LanviTecConfig
import lanvitec.config2.InterstitialPlacementConfig
import lanvitec.config2.MainPlacementConfig
import lanvitec.config2.RewardedPlacementConfig
import flows.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import limits.CacheLimit
import webview.WebViewUtils

internal class ConfigManagerImpl(
    source: AppConfigSource
) : ConfigManager {

    /**
     * Initial value until the first load arrives: all three placements are disabled with no
     * campaigns, and both cache limits are zero.
     */
    private val configState: MutableStateFlow<LanviTecConfig> = MutableStateFlow(
        LanviTecConfig(
            MainPlacementConfig(enabled = false, campaigns = emptyList()),
            RewardedPlacementConfig(enabled = false, campaigns = emptyList()),
            InterstitialPlacementConfig(enabled = false, campaigns = emptyList()),
            CacheConfig(
                fullscreenLimit = CacheLimit(0, false),
                rewardedLimit = CacheLimit(0, false)
            )
        )
    )

    override val config: StateFlow<LanviTecConfig> = configState.asStateFlow()

    init {
        val mapper = WebViewUtils.configMapper

        // Loading starts in the constructor on the Default dispatcher, so readers of config may
        // first see the disabled default.
        BackgroundScope.scope.launch(Dispatchers.Default) {
            source.loadConfig(ConfigDeserializer())
                .asFlow()
                .map {
                    mapper.map(it)
                }
                .collect {
                    // Each mapped value replaces the state; StateFlow does not notify collectors
                    // when the new value equals the current one.
                    configState.value = it
                }
        }
    }
}
