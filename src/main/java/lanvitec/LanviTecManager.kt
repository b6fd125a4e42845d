/*
 * Keeps the remote config in ConfigStore, seeds it from the default asset, and decides when to ask
 * the server for a new one. Requests start once app services finish both initialization and
 * identification, and are retried on session status 101, on reconnecting, and (forced) after an
 * A/B apply event. Status 104 and A/B events cancel in-flight requests. fetchConfig runs in two
 * stages: configLoader.fetchConfig first, then on success it emits on configSubject and starts the
 * promo config request with the stored ETag. Readers get the stored JSON through observeConfig or
 * observeConfigOf, parsed by a Gson built with the caller's adapter.
 */
package lanvitec

import app.analytics2.ParamProvider
import android.content.Context
import android.os.SystemClock
import lifecycle.ActivityProvider
import app.startup.AppServices
import com.lorrafen.lanvitec.config.LanviTecConfigAdapterV1
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer as f
import app.config3.ConfigInitRequest
import app.remoteconfig.LanviTecConfigLoadFailedHandler as LanviTecLoadFailedHandler
import app.remoteconfig.LanviTecConfigLoadedHandler as LanviTecLoadedHandler
import connection.ConnectionInfoProvider
import device.isDebuggable
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import app.network2.NetworkClient
import network.RequestInfoProvider
import app.promo.LanviTecConfigDto as LanviTecConfig
import requestparams.RequestParamsFactory
import app.config2.ConfigStore
import app.lazy.LazyValue
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Gives access to config. Automatically requests config on app start and [fetchConfig] request.
 */
internal class LanviTecManager(
    context: Context,
) : ConfigService, LanviTecLifecycle {

    /** Storage communication handler. */
    private val preferences = ConfigStore(context)

    /** Gives access to the app session state. */
    internal val sdk = ActivityProvider.getInstance()

    /** Services that must be ready before config requests start. */
    private val appServices = AppServices.getInstance()

    /** Common network client that provides access to network state. */
    private val networkClient = NetworkClient.getInstance(context)

    /** Default config asset reader */
    private val defaultConfigSource = DefaultConfigSource(context)

    private val abApplySubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Both names point to the same subject, so subscribers to configSubject or configState are
     * notified each time the first stage of fetchConfig succeeds.
     */
    override val configSubject: PublishSubject<Unit> = abApplySubject

    /** Indicates if config was already requested during the current session. */
    private var isRequestPending: Boolean = false

    /** Provider which is used for request generation. */
    private var provider: RequestInfoProvider? = null

    /** Enabled once app services are ready. */
    private var isActive: Boolean = false

    /** Current config request. */
    private var configSubscription: Disposable? = null

    /** Current cross-promo config fetch task */
    private var requestSubscription: Disposable? = null

    /** Sends config requests. */
    private val configLoader = ConfigInitRequest(
        context,
        networkClient,
        sdk.sessionTracker,
        preferences,
        RequestParamsFactory(
            ParamProvider(
                setOf(ConnectionInfoProvider(networkClient))
            )
        ),
        appServices
    )

    /**
     * None of the subscriptions made here is stored or disposed, so they stay active for the life
     * of the instance.
     */
    init {
        // If no config is stored yet, save the default config from assets.
        preferences.observeConfig().take(1).filter { content: String -> content.isNotEmpty() }.singleOrError()
            .onErrorResumeNext { _: Throwable ->
                defaultConfigSource.getDefaultConfigAsset().doOnSuccess { content: String ->
                    preferences.saveConfig(content)
                }
            }
            .subscribe({}, { _: Throwable -> })

        // Enable config requests once app services are ready.
        Single.zip(appServices.waitForInit(), appServices.waitForIdentification()) { _, _ -> }.ignoreElement()
            .subscribe {
                // isActive must be set before this call, because fetchConfig returns early while
                // it is false; until this point every other trigger is ignored.
                isActive = true
                fetchConfig(false)
            }

        // Add app launch listener.
        sdk.sessionTracker.sessionSubject
            .flatMap { session -> session.asObservable() }
            .subscribe { launchStatus ->
                when (launchStatus) {
                    // Clearing isRequestPending lets a non-forced fetch run again even after an
                    // earlier success, though the 10-second gap still applies.
                    101 -> {
                        isRequestPending = false
                        fetchConfig(false)
                    }
                    104 -> {
                        // fetchConfig is @Synchronized on this, so it uses the same lock; a fetch
                        // cannot be setting a subscription while both are being cleared.
                        synchronized(this) {
                            configSubscription?.dispose()
                            configSubscription = null
                            requestSubscription?.dispose()
                            requestSubscription = null
                        }
                    }
                }
            }

        // skip(1) ignores the first state emitted, so only later changes to connected trigger a
        // fetch.
        networkClient.observeConnectionState().skip(1L).filter { isConnected: Boolean -> isConnected }
            .subscribe {
                fetchConfig(false)
            }
    }

    override fun setSandboxId(sandboxId: String) {
        val editor = preferences.sharedPreferences.edit()
        editor.putString("sandbox_id", sandboxId)
        editor.apply()
    }

    override fun setProvider(provider: RequestInfoProvider) {
        this.provider = provider
    }

    override fun observeAbApply(abApplyObservable: Observable<Unit>) {
        // Each event cancels running requests at once, while debounce collapses a burst into one
        // forced fetch. For example, events at 0, 200 and 400 ms cancel three times but fetch
        // once, at about 900 ms. force=true skips the pending flag and the 10-second gap, but not
        // the session, isActive or running-request checks.
        abApplyObservable.doOnNext { _: Unit ->
                synchronized(this) {
                    configSubscription?.dispose()
                    configSubscription = null
                    requestSubscription?.dispose()
                    requestSubscription = null
                }
            }
            .debounce(500L, TimeUnit.MILLISECONDS)
            .subscribe { fetchConfig(true) }
    }

    /**
     * The stored value under config_lanvitec is re-parsed on every change. If it is empty and the
     * default asset is missing, or if Gson fails to parse it, the error ends the stream.
     */
    override fun observeConfig(adapter: LanviTecConfigAdapterV1): Observable<LanviTecConfig> {
        // A new Gson is built on every call, with the adapter registered only for
        // LanviTecConfig.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(LanviTecConfig::class.java, adapter)
            .create()

        // Until the server's config is stored, the default config asset stands for it.
        val config = preferences.rxPref.getString("config_lanvitec").asObservable().flatMapSingle { currentConfig: String ->
                if (currentConfig.isNotEmpty()) Single.just(currentConfig) else defaultConfigSource.getDefaultConfigAsset()
            }.map { currentConfig: String ->
                gson.fromJson<LanviTecConfig>(currentConfig, LanviTecConfig::class.java)
            }
        return config
    }

    override fun observeConfigOf(type: Class<*>, adapter: f<*>): Observable<Any> {
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(type, adapter)
            .create()

        // Unlike observeConfig, empty values are dropped rather than replaced by the default
        // asset, so nothing is emitted until some config has been stored.
        val config = preferences.observeConfig().filter { currentConfig: String ->
                currentConfig.isNotEmpty()
            }.map { currentConfig: String ->
                gson.fromJson<Any>(currentConfig, type as Type)
            }
        return config
    }

    /**
     * Request new config.
     *
     * @param force Sends request even if cached version is fresh.
     */
    @Synchronized
    private fun fetchConfig(force: Boolean) {
        if (!sdk.sessionTracker.isActive()) {
            return
        }
        if (!isActive) {
            return
        }
        val currentSubscription = configSubscription
        // A first stage that is still running blocks every new call, forced or not.
        if (currentSubscription != null && !currentSubscription.isDisposed) {
            return
        }
        if (!force) {
            if (isRequestPending) {
                return
            }
            // elapsedRealtime is in milliseconds since boot. For example, with the last request at
            // 5,000 and now at 12,000, the difference of 7,000 is under 10,000 and the call
            // returns. At 16,000, the difference of 11,000 lets it proceed.
            val timeDiff: Long = SystemClock.elapsedRealtime() - configLoader.lastRequestTime
            if (timeDiff < 10000L) {
                return
            }
        }
        // Errors in both stages are swallowed. After a failure, the subscription is disposed, so a
        // later trigger can retry.
        configSubscription = configLoader.fetchConfig(provider).subscribe(
            {
                // Once set, this blocks non-forced fetches until session status 101 clears it.
                isRequestPending = true
                abApplySubject.onNext(Unit)
                // The session is checked again because it may have ended while the first stage
                // ran.
                if (sdk.sessionTracker.isActive()) {
                    val currentRequest = requestSubscription
                    // A promo request that is still running is left alone rather than replaced.
                    if (currentRequest == null || currentRequest.isDisposed) {
                        val startTime = SystemClock.elapsedRealtime()
                        val url =
                            if (configLoader.context.isDebuggable) "https://promo-test.example/api/v2/config"
                            else "https://promo.example/api/v2/config"
                        // The stored ETag is sent with the request. Its response and failure are
                        // handled by LanviTecLoadedHandler and LanviTecLoadFailedHandler, which
                        // get the start time so the loaded handler can work out elapsed time.
                        requestSubscription = configLoader.requestConfig(
                                url,
                                "LanviTecRequest",
                                provider,
                                configLoader.preferences.sharedPreferences
                                    .getString("lanvitec_config_etag", "").orEmpty(),
                                null,
                                LanviTecLoadedHandler(
                                    configLoader,
                                    startTime
                                ),
                                LanviTecLoadFailedHandler(
                                    configLoader
                                )
                            ).subscribe({}, { _: Throwable -> })
                    }
                }
            },
            { _: Throwable -> }
        )
    }

    /**
     * LazyValue is given the constructor reference and a Context. getValue supplies the instance
     * that every accessor below returns.
     */
    companion object : LazyValue<ConfigService, Context>(::LanviTecManager) {
        /** Returns the [ConfigService] instance. */
        fun getInstance(): ConfigService {
            return getValue()
        }

        /** The same instance, in the call forms of its other callers. */
        val companion: Companion
            get() = this

        /**
         * self, configService and getConfigService each return getValue(), as getInstance does.
         */
        fun self(): ConfigService = getValue()

        fun configService(): ConfigService = getValue()

        fun getConfigService(): ConfigService = getValue()
    }
}
