/*
 * Builds the object graph behind the lanvitec ad flow once per instance and hands ads out through
 * LanviTecManager. LanviTecPreferences, NetworkClient and the device info provider are each
 * created once and passed to several parts, and nortaBex goes both to the campaign store and to
 * the manager. The companion extends LazyValue with this constructor, and getInstance returns its
 * value.
 */
package app.lanvitec

import android.content.Context
import app.lazy.LazyValue
import lifecycle.ActivityProvider as AppLifecycle
import app.network2.NetworkClient
import app.promo2.LanviTecPreferences
import app.startup.AppServices
import app.campaign.cache.NortaBexImpl
import lanvitec.LanviTecManager as ConfigModule
import lanvitec.config.LanviTecConfigRepository
import provider.LanviTecController as LanviTecControllerImpl
import network.HttpRequester as DeviceInfoProvider
import lanvitec.handler.CampaignHandler
import privatra.CampaignUrlBuilder
import privatra.LanviTecTracker

internal class LanviTecProviderImpl(context: Context) : LanviTecProvider {

    val manager: LanviTecManager

    /**
     * Order matters: settings and campaignTracker come first, since campaignHandler, the store and
     * clickTracker take them.
     */
    init {
        val settings = LanviTecPreferences(context)
        val campaignTracker = LanviTecTracker(settings, AppLifecycle.sessionTracker())
        val connectivity = NetworkClient.getInstance(context)
        val deviceInfo = DeviceInfoProvider(context, connectivity)
        val campaignHandler = CampaignHandler(settings, campaignTracker)
        // The same instance serves campaign loading in the store and getCampaignState in the
        // manager.
        val nortaBex = NortaBexImpl(deviceInfo, context, campaignHandler, connectivity)
        val configRepository = LanviTecConfigRepository(ConfigModule.getConfigService())
        val campaignStore = LanviTecControllerImpl(
            context,
            configRepository,
            nortaBex,
            settings,
            AppLifecycle.sessionTracker(),
            campaignHandler
        )
        val clickTracker = CampaignUrlBuilder(
            campaignTracker,
            AppServices.getInstance().getAdIdSingle(),
            deviceInfo
        )
        // The manager gets the same sessionTracker that the store and campaignTracker were built
        // with.
        manager = LanviTecManager(
            clickTracker,
            campaignTracker,
            AppLifecycle.getInstance().applicationTracker,
            AppLifecycle.sessionTracker(),
            AppLifecycle.activityTracker(),
            connectivity,
            campaignStore,
            nortaBex
        )
    }

    companion object : LazyValue<LanviTecProviderImpl, Context>(::LanviTecProviderImpl) {
        fun getInstance(): LanviTecProviderImpl = getValue()

        val companion: Companion
            get() = this
    }

    /**
     * Null when the store has no campaign to pick; otherwise a new RewardedCampaign on each call.
     */
    override fun getAd(): LanviTecAd? = manager.loadAd()

}
