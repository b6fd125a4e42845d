package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.network2.NetworkTypeResolver
import hq.o_2
import hq.p_2
import jq.b_2
import vq.d_2

/**
 * RU: NetworkCallback на версии 30+
 */
@RequiresApi(Build.VERSION_CODES.R)
class DefaultNetworkObserver(
    private val connectivityManager: ConnectivityManager
) : p_2<ConnectionInfo>, b_2 {

    /**
     * Stays null until a() runs, so callbacks that fire earlier emit nothing.
     */
    private var subscriber: o_2<ConnectionInfo>? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // Available only when the network both claims internet and passed validation. A
            // network with internet capability that failed validation reports false.
            subscriber?.onNext(
                ConnectionInfo(
                    isNetworkAvailable = networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                    ) && networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    ),
                    connectionType = NetworkTypeResolver.getTransportName(networkCapabilities)
                )
            )
        }

        // On loss this reports no network, without waiting for a new default.
        override fun onLost(network: Network) {
            subscriber?.onNext(
                ConnectionInfo(
                    isNetworkAvailable = false,
                    connectionType = "none"
                )
            )
        }
    }

    /**
     * The subscriber is stored before registering, so the first callback is not dropped.
     */
    override fun a(emitter: d_2.a_2<ConnectionInfo>) {
        subscriber = emitter
        nq.c_2.h(emitter, this)
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun dispose() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun f() = true
}
