package com.lorrafen.spider.solitaire

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.startup.AppServices
import app.functions2.AbTestModule
import app.consent2.ConsentModule
import lanvitec.LanviTecLifecycle
import lanvitec.LanviTecManager
import lifecycle.ActivityProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import java.time.Duration

/**
 * The host as the start and the tests need it: a device that has been up a while (Robolectric's clock starts near
 * zero) and is online (unless told otherwise), the server stand-in for the code's hosts, and the core steps that AppInitializer takes at
 * start-up (until it is in the build): the activity provider registered with the Application, the app services,
 * the config service with the A/B test service's request params, the consent module.
 */
object CoreHost {

    fun start(app: Application, online: Boolean = true): StubServer {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val server = StubServer.start()
        ActivityProvider.factory.getOrCreate(app)
        AppServices.factory.get(app)
        val config = LanviTecManager.getOrCreate(app) as LanviTecLifecycle
        ConsentModule.FACTORY[app]
        val abTests = AbTestModule.factory.getOrCreate(app)
        config.setProvider(abTests.provider)
        config.observeAbApply(abTests.observeApply())
        return server
    }
}
