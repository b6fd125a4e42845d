/*
 * Turns the system's default-network callbacks into a stream of ConnectionInfo values for an Rx
 * Observable. subscribe stores the emitter, hands this object to it as its disposable and then
 * registers the callback. Each capabilities change or loss of the default network then emits one
 * value. Disposing the subscription unregisters the callback, and nothing is emitted after that.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.network2.NetworkTypeResolver
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable

/**
 * RU: NetworkCallback на версии 30+
 */
@RequiresApi(Build.VERSION_CODES.R)
class DefaultNetworkObserver(
    private val connectivityManager: ConnectivityManager
) : ObservableOnSubscribe<ConnectionInfo>, Disposable {

    /**
     * Stays null until subscribe() runs, so callbacks that fire earlier emit nothing.
     */
    private var subscriber: ObservableEmitter<ConnectionInfo>? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // Counts as available only when the network offers internet and is also validated, so
            // a network with internet but no validation reports false.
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

        // Losing the default network always reports unavailable, with "none" as the type.
        override fun onLost(network: Network) {
            subscriber?.onNext(
                ConnectionInfo(
                    isNetworkAvailable = false,
                    connectionType = "none"
                )
            )
        }
    }

    override fun subscribe(emitter: ObservableEmitter<ConnectionInfo>) {
        subscriber = emitter
        // Set before registering, so disposing the subscription reaches dispose() and unregisters
        // the callback.
        emitter.setDisposable(this)
        // The emitter is already stored, so a callback that fires during registration can still
        // emit.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun dispose() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun isDisposed() = true
}
