package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import hq.o_2
import hq.p_2
import jq.b_2
import vq.d_2

class NetworkRequestObserver(private val connectivityManager: ConnectivityManager) : p_2<Unit>, b_2 {

    private var subscriber: o_2<Unit>? = null
    private var networkRequest: NetworkRequest? = null
    /**
     * Guards unregistering, because Android throws IllegalArgumentException for a callback that
     * was never registered.
     */
    private var registered = false
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // Both callbacks emit only Unit. Subscribers learn that something changed and must read
        // the network state themselves.
        override fun onAvailable(network: Network) {
            subscriber?.onNext(Unit)
        }

        override fun onLost(network: Network)  {
            subscriber?.onNext(Unit)
        }
    }

    override fun a(emitter: d_2.a_2<Unit>) {
        subscriber = emitter
        nq.c_2.h(emitter, this)
        try {
            networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(networkRequest!!, networkCallback)
            // Set only after registration succeeded, so a failed register is never undone.
            registered = true
        } catch (e: Throwable) {
            // Reports the failure wrapped in a tagged exception, then rethrows it
            val reporter = oi.f.a()
            val report = Exception("AAM-3987")
            report.initCause(e)
            reporter.b(report)
            throw e
        }
    }

    override fun dispose() {
        if (registered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            registered = false
        }
        // Cleared so that f() reports true after dispose.
        networkRequest = null
    }

    /**
     * Also true before a() runs and after a failed build, because networkRequest starts null.
     */
    override fun f() = networkRequest == null
}
