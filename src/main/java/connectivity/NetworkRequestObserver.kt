/*
 * Emits a bare Unit signal whenever any network offering internet becomes available or is lost,
 * leaving listeners to check the current state themselves. subscribe stores the emitter, attaches
 * this object as its disposable, builds an internet-capability request and registers the callback.
 * A registered flag records whether registration went through. dispose unregisters only while that
 * flag is set and then clears the request.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable

class NetworkRequestObserver(private val connectivityManager: ConnectivityManager) : ObservableOnSubscribe<Unit>, Disposable {

    private var subscriber: ObservableEmitter<Unit>? = null
    private var networkRequest: NetworkRequest? = null
    /**
     * Lets dispose unregister only a callback that was really registered, and only once, since the
     * flag is reset after unregistering.
     */
    private var registered = false
    /**
     * Both events send the same Unit, so subscribers cannot tell a gained network from a lost one.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            subscriber?.onNext(Unit)
        }

        override fun onLost(network: Network)  {
            subscriber?.onNext(Unit)
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        subscriber = emitter
        emitter.setDisposable(this)
        try {
            networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // If this throws, registered stays false, so a later dispose skips unregistering.
            connectivityManager.registerNetworkCallback(networkRequest!!, networkCallback)
            registered = true
        } catch (e: Throwable) {
            // Reports the failure wrapped in a tagged exception, then rethrows it
            val reporter = FirebaseCrashlytics.getInstance()
            val report = Exception("AAM-3987")
            report.initCause(e)
            reporter.recordException(report)
            throw e
        }
    }

    override fun dispose() {
        if (registered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            registered = false
        }
        // Cleared so that isDisposed() reports true after dispose.
        networkRequest = null
    }

    /**
     * Also true before subscribe() runs and after a failed build, because networkRequest starts null.
     */
    override fun isDisposed() = networkRequest == null
}
