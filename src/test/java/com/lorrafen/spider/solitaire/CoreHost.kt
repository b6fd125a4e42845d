package com.lorrafen.spider.solitaire

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import java.time.Duration

/**
 * The host as the start and the tests need it: a device that has been up a while (Robolectric's clock starts near
 * zero) and is online (unless told otherwise), and the server stand-in for the code's hosts. The app's start-up
 * (App, AppInitializer) has run when Robolectric made the Application; its first requests go out at the first
 * session start, once an activity shows.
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
        return StubServer.start()
    }
}
