/*
 * Gives each ad network wrapper a shared start-up lifecycle built from an integer state, a
 * CompletableSubject and a config property. Assigning a different config, or calling updateConfig,
 * leads to startIfEnabled. That method acts only when the config is enabled and the state is still
 * NOT_INITIALIZED. It moves to INITIALIZING and waits on the main thread for the first resumed,
 * not finishing activity, then calls the subclass's load with two callbacks. InitCompleteAction
 * marks the network INITIALIZED, completes the subject and registers the network; ErrorHandler, or
 * a failed wait, sets INTERNAL_ERROR and errors the subject.
 */
package app.tasks

import ads.auction.AdNetworkConfig
import adconfig.SdkDependencies
import androidx.annotation.CallSuper
import com.lorrafen.ads.AdNetwork
import adnetwork.base.AdNetworkRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.CompletableSubject
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal abstract class AdNetworkBase<Config : AdNetworkConfig>(
    val adNetwork: AdNetwork,
    initialConfig: Config,
    dependencies: SdkDependencies
) : AdNetworkWrapper<Config> {

    private var state = State.NOT_INITIALIZED
    private val tag = "[${adNetwork.value.uppercase(Locale.ROOT)}]"
    protected val context = dependencies.context
    protected val settingsSource = dependencies.activityTracker
    private val subject = CompletableSubject.create()
    final override val stream get() = subject

    final override val isInitialized get() = state == State.INITIALIZED

    /**
     * The initial config goes through the delegate without calling afterChange, so construction
     * alone never starts the network.
     */
    final override var config: Config by ConfigDelegate(initialConfig, this)

    /**
     * Starts the initialization once, if the given config is enabled.
     */
    @CallSuper
    protected open fun startIfEnabled(config: Config) {
        // Once the state leaves NOT_INITIALIZED, no later config starts the network again, even
        // after INTERNAL_ERROR.
        if (config.isEnabled && state == State.NOT_INITIALIZED) {
            state = State.INITIALIZING
            // The network starts on the main thread once an activity is resumed (now or later) and not finishing.
            val first = settingsSource.observeActivity(RESUMED).filter { !it.isFinishing }
                .observeOn(AndroidSchedulers.mainThread()).firstOrError().ignoreElement()
            // If load throws, doOnComplete routes the exception to the subscribe error callback,
            // so it ends in INTERNAL_ERROR like a failed wait.
            first.doOnComplete { load(InitCompleteAction(this), ErrorHandler(this)) }
                .subscribe({}, { error ->
                    state = State.INTERNAL_ERROR
                    subject.onError(error)
                })
        }
    }

    @Throws(Exception::class)
    abstract fun load(initComplete: InitCompleteAction, onError: ErrorHandler)

    class InitCompleteAction(private val wrapper: AdNetworkBase<*>) : () -> Unit {

        override fun invoke() {
            wrapper.state = State.INITIALIZED
            wrapper.subject.onComplete()
            AdNetworkRegistry.registerNetwork(wrapper.adNetwork, AdNetworkRegistry.Source.EB)
        }
    }

    class ErrorHandler(private val wrapper: AdNetworkBase<*>) : (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            wrapper.state = State.INTERNAL_ERROR
            wrapper.subject.onError(error)
        }
    }

    class ConfigDelegate<C : AdNetworkConfig>(initialConfig: C, private val owner: AdNetworkBase<C>) : ObservableProperty<C>(initialConfig) {
        override fun afterChange(property: KProperty<*>, oldValue: C, newValue: C) {
            // Only a config that is not equal to the old one triggers a start attempt.
            if (oldValue != newValue) {
                owner.startIfEnabled(newValue)
            }
        }
    }

    /** A new config: the network starts if it is on now and has not started. */
    open fun updateConfig(config: Config) {
        this.config = config
        // The assignment may already have called startIfEnabled through the delegate; this second
        // call then finds the state past NOT_INITIALIZED and does nothing.
        startIfEnabled(config)
    }

    private object State {
        const val NOT_INITIALIZED = 0
        const val INITIALIZING = 1
        const val INITIALIZED = 3
        const val INTERNAL_ERROR = 4
    }

    private companion object {
        /** The activity state of a resumed activity. */
        const val RESUMED = 102
    }
}
