package app.ads

import adconfig.AdConfigManager
import ads.setup.AdsSetup
import android.os.Bundle
import app.event.SimpleEvent
import io.reactivex.functions.Action
import lanvitec.LanviTecManager

/**
 * The ads module's init once the analytics are made and the consent is ready (kind 0, the only one that the module
 * makes): reads the ad config from the remote config; when ads are enabled, sets them up (AdsSetup) and marks the
 * module ready (2), else sends "ad_module_disabled" and marks it disabled (1). The state is written only after a
 * branch has finished, so a failure leaves it to the init's error handler.
 */
internal class LegIntSwitchListener(private val target: AdManager, private val kind: Int) : Action {

    override fun run() {
        val configManager = AdConfigManager(LanviTecManager.getInstance())
        target.configComponent = configManager
        val config = configManager.getConfig()
        val state = if (config.isEnabled) {
            target.adsManagerComponent = AdsSetup(
                target.component, configManager, target.analyticsController, config, LinkedHashMap(target.adStates)
            )
            2
        } else {
            SimpleEvent("ad_module_disabled", Bundle()).send(target.moduleInfo.settings)
            1
        }
        target.adsInitState = state
    }
}
