/*
 * Holds a lazily built OkHttp client and answers connectivity questions from the system
 * ConnectivityManager, branching on API level R. The client chains the static user agent, vendor
 * header and euid interceptors over a small disk cache, and adds body logging in debuggable
 * builds. Point queries read the active network at call time, while observeConnectionState turns
 * observer events into a deduplicated Boolean stream that starts with the current state. One
 * instance is handed out through the Factory.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.device.isDebuggable
import app.lazy.LazyValueBase
import connectivity.DefaultNetworkObserver
import connectivity.NetworkRequestObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.disposables.Disposables
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.concurrent.TimeUnit

class NetworkClient(context: Context) : HttpClientProvider {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The cache lives in the modules-web folder under the app cache dir and is capped at 1024 *
     * 1024 = 1,048,576 bytes.
     */
    private val cache = Cache(File(context.cacheDir, "modules-web"), 1024 * 1024)

    /**
     * The client is built on the first read of client, not at construction. Interceptors run in
     * the order added, so the logger, added last, sees the headers set by the others.
     */
    private val lazyClient = lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(StaticUserAgentInterceptor(context))
            .addInterceptor(ApiHeadersInterceptor())
            .addInterceptor(EuidInterceptor())
            .cache(cache)
            .apply {
                if (context.isDebuggable()) {
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }
            }
            .build()
    }

    override val client: OkHttpClient by lazyClient

    @Suppress("DEPRECATION")
    fun getConnectionType(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            NetworkTypeResolver.getTransportName(
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            )
        } else {
            // Before R, returns the platform's network type name instead of the resolver's names,
            // or "none" when there is no active network.
            connectivityManager.activeNetworkInfo?.typeName ?: "none"
        }
    }

    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val network = connectivityManager.activeNetwork

            val capabilities =
                connectivityManager.getNetworkCapabilities(network)

            // Both INTERNET and VALIDATED are required. With no active network the capabilities
            // are null, which yields false.
            val hasNetwork = capabilities?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
            } ?: false
            return hasNetwork
        } else {
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }
    }

    /** [observeConnectionState], under the name that the banner controller reads. */
    fun asConnectionObservable(): io.reactivex.Observable<Boolean> =
        io.reactivex.Observable.create { emitter -> emitter.setDisposable(Disposables.fromAction(observeConnectionState().subscribe(emitter::onNext)::dispose)) }

    /**
     * The starting item is read when this method is called, not on subscription.
     * distinctUntilChanged drops repeats: true, true, false, false becomes true, false.
     */
    fun observeConnectionState(): Observable<Boolean> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Observable.create(DefaultNetworkObserver(connectivityManager))
                .map(ConnectionInfoAMapper.instance)
                .startWithItem(isNetworkAvailable())
                .distinctUntilChanged()
        } else {
            // Before R, observer events are Unit, so each event triggers a fresh
            // isNetworkAvailable query.
            Observable.create(NetworkRequestObserver(connectivityManager))
                .map(NetworkAvailableLambda(this))
                .startWithItem(isNetworkAvailable())
                .distinctUntilChanged()
        }
    }

    class Factory : LazyValueBase<NetworkClient, Context>(::NetworkClient) {

        // Creates the single instance on first access, guarded by double-checked locking
        fun get(arg: Context): NetworkClient {
            val existing = instance
            if (existing != null) {
                return existing
            }
            return synchronized(this) {
                val current = instance
                if (current != null) {
                    current
                } else {
                    // The creator is dropped after first use, so any context passed to later calls
                    // is ignored.
                    val created = creator!!.invoke(arg)
                    instance = created
                    creator = null
                    created
                }
            }
        }
    }

    companion object {
        val factory = Factory()

        fun getInstance(context: Context): NetworkClient = factory.get(context)
    }
}
