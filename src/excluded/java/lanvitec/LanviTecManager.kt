package lanvitec

import app.analytics2.ParamProvider
import android.content.Context
import android.os.SystemClock
import lifecycle.ActivityProvider
import app.startup.AppServices
import com.lorrafen.lanvitec.config.LanviTecConfigAdapterV1
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.f
import app.config3.ConfigInitRequest
import app.config3.LanviTecLoadFailedHandler
import app.config3.LanviTecLoadedHandler
import connection.ConnectionInfoProvider
import device.isDebuggable
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import app.network2.NetworkClient
import network.RequestInfoProvider
import app.promo.LanviTecConfig
import requestparams.RequestParamsFactory
import app.config2.ConfigStore
import app.lazy.LazyValue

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

    private val abApplySubject: ir.d_2<Unit> = ir.d_2()
    /**
     * This is the same object as abApplySubject, so the onNext in fetchConfig reaches
     * configSubject observers.
     */
    override val configSubject: ir.d_2<Unit> = abApplySubject

    /** Indicates if config was already requested during the current session. */
    private var isRequestPending: Boolean = false

    /** Provider which is used for request generation. */
    private var provider: RequestInfoProvider? = null

    /** Enabled once app services are ready. */
    private var isActive: Boolean = false

    /** Current config request. */
    private var configSubscription: jq.b_2? = null

    /** Current cross-promo config fetch task */
    private var requestSubscription: jq.b_2? = null

    /** Sends config requests. */
    private val configLoader = ConfigInitRequest(
        context,
        networkClient,
        sdk.sessionTracker,
        preferences,
        RequestParamsFactory(
            ParamProvider(
                androidx.appcompat.widget.n_2.g0(ConnectionInfoProvider(networkClient))
            )
        ),
        appServices
    )

    init {
        // If no config is stored yet, save the default config from assets.
        gr.a_2.i(
            wq.v_2(
                vq.l0_2(vq.n_2(vq.q0_2(preferences.observeConfig())) { content: String -> content.isNotEmpty() }),
                { _: Throwable ->
                    wq.j_2(defaultConfigSource.getDefaultConfigAsset()) { content: String ->
                        preferences.saveConfig(content)
                    }
                }
            ),
            { _: Throwable -> },
            null,
            2
        )

        // Enable config requests once app services are ready.
        rq.h_2(hq.t_2.r(appServices.waitForInit(), appServices.waitForIdentification()) { _, _ -> })
            .b(qq.f {
                // This must be set before fetchConfig, which returns early while it is false.
                isActive = true
                fetchConfig(false)
            })

        // Add app launch listener.
        sdk.sessionTracker.sessionObservable
            .l { session -> session.stateObservable }
            .y { launchStatus ->
                when (launchStatus) {
                    // Clearing the flag lets the next session fetch again without force.
                    101 -> {
                        isRequestPending = false
                        fetchConfig(false)
                    }
                    104 -> {
                        // This uses the same lock as the @Synchronized fetchConfig, so disposal
                        // cannot interleave with starting a request.
                        synchronized(this) {
                            configSubscription?.dispose()
                            configSubscription = null
                            requestSubscription?.dispose()
                            requestSubscription = null
                        }
                    }
                }
            }

        // Only true connection states pass the filter. Each one triggers an unforced fetch, which
        // the usual guards still apply to.
        vq.n_2(networkClient.observeConnectionState().v(1L)) { isConnected: Boolean -> isConnected }
            .y {
                fetchConfig(false)
            }
    }

    override fun setSandboxId(sandboxId: String) {
        val editor = preferences.sharedPreferences.edit()
        editor.putString("sandbox_id", sandboxId)
        // apply() writes to disk asynchronously and does not report failure.
        editor.apply()
    }

    override fun setProvider(provider: RequestInfoProvider) {
        this.provider = provider
    }

    override fun observeAbApply(abApplyObservable: hq.n_2<Unit>) {
        vq.i_2(
            abApplyObservable,
            { _: Unit ->
                synchronized(this) {
                    configSubscription?.dispose()
                    configSubscription = null
                    requestSubscription?.dispose()
                    requestSubscription = null
                }
            },
            oq.a_2.d,
            oq.a_2.c
        )
            .i(500L, TimeUnit.MILLISECONDS)
            .y { fetchConfig(true) }
    }

    override fun observeConfig(adapter: LanviTecConfigAdapterV1): vq.i_2<LanviTecConfig> {
        // A new Gson is built on every call, with the adapter registered only for
        // LanviTecConfig.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(LanviTecConfig::class.java, adapter)
            .create()

        // Empty stored strings are filtered out, so they are never parsed.
        val config = vq.a0(
            vq.n_2(preferences.rxPref.getString("config_lanvitec").asObservable()) { currentConfig: String ->
                currentConfig.isNotEmpty()
            },
            { currentConfig: String ->
                gson.fromJson<LanviTecConfig>(currentConfig, LanviTecConfig::class.java)
            }
        )
        val observed = vq.i_2(config, { }, oq.a_2.d, oq.a_2.c)
        return vq.i_2(observed, oq.a_2.d, { }, oq.a_2.c)
    }

    override fun observeConfigOf(type: Class<*>, adapter: f): vq.i_2<Any> {
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(type, adapter)
            .create()

        val config = vq.a0(
            vq.n_2(preferences.observeConfig()) { currentConfig: String ->
                com.google.gson.internal.b_2.B(currentConfig)
            },
            { currentConfig: String ->
                gson.fromJson<Any>(currentConfig, type as Type)
            }
        )
        val observed = vq.i_2(config, { }, oq.a_2.d, oq.a_2.c)
        return vq.i_2(observed, oq.a_2.d, { }, oq.a_2.c)
    }

    /**
     * Request new config.
     *
     * @param force Sends request even if cached version is fresh.
     */
    @Synchronized
    private fun fetchConfig(force: Boolean) {
        if (!sdk.sessionTracker.isActive) {
            return
        }
        if (!isActive) {
            return
        }
        val currentSubscription = configSubscription
        // An existing config subscription blocks a new request unless its f() check returns true.
        if (currentSubscription != null && !currentSubscription.f()) {
            return
        }
        if (!force) {
            if (isRequestPending) {
                return
            }
            // Unforced calls within 10 seconds of the last request are skipped. For example, a
            // last request at 5000 ms and now at 12000 ms gives 7000, so the call returns.
            val timeDiff: Long = SystemClock.elapsedRealtime() - configLoader.lastRequestTime
            if (timeDiff < 10000L) {
                return
            }
        }
        // Failures of the config request are ignored. The flag, notification and cross-promo
        // request run only on completion.
        configSubscription = gr.a_2.d(
            configLoader.fetchConfig(provider),
            { _: Throwable -> },
            {
                // After a successful request, unforced calls return early until launch state 101
                // clears this flag. Forced calls from A/B apply ignore it.
                isRequestPending = true
                abApplySubject.onNext(Unit)
                if (sdk.sessionTracker.isActive) {
                    val currentRequest = requestSubscription
                    // A second cross-promo request starts only if none is held or the held one
                    // passes its f() check.
                    if (currentRequest == null || currentRequest.f()) {
                        val startTime = SystemClock.elapsedRealtime()
                        // Debuggable builds use the test endpoint.
                        val url =
                            if (configLoader.context.isDebuggable) "https://promo-test.example/api/v2/config"
                            else "https://promo.example/api/v2/config"
                        requestSubscription = gr.a_2.g(
                            configLoader.requestConfig(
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
                            ),
                            { _: Throwable -> },
                            null,
                            2
                        )
                    }
                }
            }
        )
    }

    /**
     * The companion creates the single manager from a Context through LazyValue. getInstance
     * returns the held value.
     */
    companion object : LazyValue<ConfigService, Context>(::LanviTecManager) {
        /** Returns the [ConfigService] instance. */
        fun getInstance(): ConfigService {
            return getValue()
        }
    }
}
