package app.tasks

import ads.auction.AdNetworkConfig
import adconfig.SdkDependencies
import androidx.annotation.CallSuper
import com.applovin.exoplayer2.dispatch.o_2
import com.lorrafen.ads.AdNetwork
import app.rx.g
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class AdNetworkBase<Config : AdNetworkConfig>(
    val adNetwork: AdNetwork,
    initialConfig: Config,
    dependencies: SdkDependencies
) : AdNetworkWrapper<Config> {

    /**
     * Goes from NOT_INITIALIZED to INITIALIZING, then to INITIALIZED or INTERNAL_ERROR. It is
     * never reset, so a network that failed is not started again.
     */
    private var state = State.NOT_INITIALIZED
    /**
     * Locale.ROOT keeps the uppercased tag the same on every device locale, for example under
     * Turkish dotted i rules.
     */
    private val tag = "[${adNetwork.value.toUpperCase(Locale.ROOT)}]"
    protected val context = dependencies.context
    protected val settingsSource = dependencies.activityTracker
    private val subject = ir.b_2()
    final override val stream get() = subject

    final override val isInitialized get() = state == State.INITIALIZED

    /**
     * Only assigning a different config calls startIfEnabled; ObservableProperty does not report
     * the initial value.
     */
    final override var config: Config by ConfigDelegate(initialConfig, this)

    /**
     * Starts the initialization once, if the given config is enabled.
     */
    @CallSuper
    protected open fun startIfEnabled(config: Config) {
        // Checking for NOT_INITIALIZED means repeated config changes start initialization at most
        // once.
        if (config.isEnabled && state == State.NOT_INITIALIZED) {
            state = State.INITIALIZING
            val tracker = settingsSource
            val changes = tracker.registerActivityChanges()
            val merged = hq.n_2.r(vq.a0(changes, s3.a_2(s3.c_2.k, 0)), hq.n_2.h(o_2(tracker, 0)))
            val first = vq.n_2(merged, s3.b_2(s3.d_2.k, 0)).t(hr.a_2.b).k()
            val emptyConsumer = oq.a_2.d
            // Any error in this chain sets INTERNAL_ERROR and fails stream.
            rq.l_2(rq.h_2(first), emptyConsumer, emptyConsumer, b_2(this, 0))
                .g({ error ->
                    state = State.INTERNAL_ERROR
                    subject.onError(error)
                })
        }
    }

    @Throws(Exception::class)
    abstract fun load(initComplete: InitCompleteAction, onError: InitErrorAction)

    /**
     * Sets INITIALIZED, completes stream, and then registers the network; the registry ignores a
     * network it has already registered.
     */
    class InitCompleteAction(private val wrapper: AdNetworkBase<*>) : () -> Unit {

        override fun invoke() {
            wrapper.state = State.INITIALIZED
            wrapper.subject.onComplete()
            AdNetworkRegistry.register(wrapper.adNetwork, "AdNetworkWrapper")
        }
    }

    class InitErrorAction(private val wrapper: AdNetworkBase<*>) : (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            wrapper.state = State.INTERNAL_ERROR
            wrapper.subject.onError(error)
        }
    }

    class ConfigDelegate<C : AdNetworkConfig>(initialConfig: C, private val owner: AdNetworkBase<C>) : ObservableProperty<C>(initialConfig) {
        override fun afterChange(property: KProperty<*>, oldValue: C, newValue: C) {
            // Equal configs are skipped, so assigning the same value again does nothing.
            if (oldValue != newValue) {
                owner.startIfEnabled(newValue)
            }
        }
    }

    private object State {
        const val NOT_INITIALIZED = 0
        const val INITIALIZING = 1
        const val INITIALIZED = 3
        const val INTERNAL_ERROR = 4
    }

}
