/*
 * Runs a one-time startup of an ad network SDK, driven by its config. When onConfigChanged sees an
 * enabled config while nothing has started, it waits for the first activity that passes the
 * not-finishing filter. It then calls the subclass's initialize with two callbacks that hold the
 * start time. Those callbacks set initState to ERROR or INITIALIZED, signal initSubject and report
 * timing to AdNetworkRegistry; success also registers the network there. setConfig feeds
 * onConfigChanged through a delegated property that ignores equal values.
 */
package adnetwork.base

import lifecycle.activity.ActivityTracker
import app.consent2.ConsentSource
import adnetwork.log.Logger
import adnetwork.params.AdNetworkParams
import adnetwork.time.Clock
import app.ads.manager.ActivityMapper
import adnetwork.utils.CurrentActivityCallable
import app.ads.manager.NotFinishingFilter
import android.content.Context
import androidx.annotation.CallSuper
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.networks.config.AdNetworkConfig
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import st.b_2

/**
 * Abstract implementation of [ConfigurableAdNetwork] with base initialization logic.
 * It includes initialization process and awaiting for required lifecycle event.
 * After initialization process successfully finishes,
 * these callbacks are invoked:
 * - Send network's initialization event;
 * - Register network to [AdNetworkRegistry].
 */
internal abstract class BaseAdNetwork<Config : AdNetworkConfig>(
    val network: AdNetwork,
    initialConfig: Config,
    params: AdNetworkParams
) : ConfigurableAdNetwork<Config> {

    /**
     * Only UNKNOWN lets onConfigChanged start a wait, so once a network errors or initializes,
     * later configs never start it again.
     */
    private enum class InitState(codeValue: Int) {
        UNKNOWN(0),
        AWAIT_ACTIVITY(1),
        INIT_NETWORK(2),
        INITIALIZED(3),
        ERROR(4)
    }

    private val tag: String = "[${network.value.uppercase()}]"
    private var initState = InitState.UNKNOWN

    protected val context: Context = params.context
    protected val settings: ConsentSource = params.consent
    protected val analytics: ActivityTracker = params.activityTracker
    protected val clock: Clock = params.clock
    private val initSubject: b_2 = b_2()

    /**
     * Delegated so that every assignment through setConfig runs afterChange; the constructor value
     * does not, which is why subclasses call onConfigChanged from init.
     */
    private var currentConfig: Config by ConfigObservableProperty(initialConfig)

    override fun getConfig(): Config = currentConfig

    override fun setConfig(config: Config) {
        currentConfig = config
    }

    override fun getInitSubject(): b_2 = initSubject

    @CallSuper
    protected open fun onConfigChanged(config: Config) {
        // Should init ads only once
        if (config.isEnabled && initState == InitState.UNKNOWN) {
            // Set before subscribing so that a second enabled config arriving during the wait is
            // ignored instead of starting another wait.
            initState = InitState.AWAIT_ACTIVITY
            Logger.logNetwork(tag, "Start wait for resumed activity")

            // Tracked activity events merged with the currently known activity
            Observable.merge(
                analytics.activityEvents.map { event -> ActivityMapper.map(event) },
                Observable.fromCallable(CurrentActivityCallable(analytics))
            )
                .filter(NotFinishingFilter())
                .observeOn(rt.a_2.b)
                .firstOrError()
                .ignoreElement()
                .doOnComplete {
                    Logger.logNetwork(tag, "Activity found")
                    // The start time is taken once the activity is found, so reported durations
                    // cover only the initialize call and not the wait for an activity.
                    val initTimeStart = clock.now()
                    // If initialize throws inside doOnComplete, the throwable reaches the onError
                    // handler below, which marks ERROR and forwards it to initSubject.
                    initialize(InitErrorCallback(initTimeStart), InitSuccessCallback(initTimeStart))
                }
                .subscribeBy(onError = { e ->
                    Logger.logNetwork(tag, "Activity wait error: $e")
                    initState = InitState.ERROR
                    initSubject.onError(e)
                })
        }
    }

    /**
     * True only after InitSuccessCallback has run; the unknown, waiting and error states all read
     * false.
     */
    override fun isInitialized(): Boolean = initState == InitState.INITIALIZED

    /**
     * Initialize network sdk.
     */
    @Throws(Exception::class)
    protected abstract fun initialize(
        errorCallback: InitErrorCallback,
        successCallback: InitSuccessCallback
    )

    private inner class ConfigObservableProperty(initialValue: Config) : ObservableProperty<Config>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Config, newValue: Config) {
            // Equal configs are skipped, so setting the same value again does not re-enter
            // onConfigChanged.
            if (oldValue != newValue) {
                onConfigChanged(newValue)
            }
        }
    }

    inner class InitErrorCallback(private val timeStart: Long) : (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            Logger.logNetwork(tag, "Init ads error: $error")
            initState = InitState.ERROR
            initSubject.onError(error)

            AdNetworkRegistry.reportInitFailure(
                adNetwork = network,
                timeStart = timeStart,
                timeEnd = clock.now(),
                errorMessage = error.message ?: "",
                initType = AdNetworkRegistry.EB_INIT
            )
        }

    }

    inner class InitSuccessCallback(
        private val timeStart: Long
    ): () -> Unit {

        override fun invoke() {
            Logger.logNetwork(tag, "Init ads complete")
            initState = InitState.INITIALIZED
            initSubject.onComplete()

            // The delta is computed inline here; AdInitAnalytics drops the event unless it tracks
            // this network.
            AdNetworkRegistry.reporterHolder.value.sendInitEvent(
                adNetwork = network,
                start = timeStart,
                delta = clock.now() - timeStart,
                success = true,
                initType = AdNetworkRegistry.EB_INIT,
                issue = null
            )
            // Registration comes after the event, and a network that is already registered is not
            // added or announced twice.
            AdNetworkRegistry.registerNetwork(
                adNetwork = network,
                source = AdNetworkRegistry.Source.EB
            )
        }
    }
}
