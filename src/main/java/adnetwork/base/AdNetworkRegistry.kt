/*
 * Keeps the process-wide record of which ad networks finished startup and reports init outcomes.
 * registerNetwork adds a network once and announces it on initializedSubject. awaitInitialization
 * completes at once for a recorded network or waits for its announcement. Failures go to the
 * lazily built AdInitAnalytics reporter.
 */
package adnetwork.base

import tracking.DefaultEventSender
import adnetwork.log.NetworkInitLogger
import androidx.annotation.IntDef
import com.lorrafen.ads.AdNetwork
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

internal object AdNetworkRegistry {

    const val EB_INIT = 2

    val initializedNetworks = LinkedHashSet<AdNetwork>()
    val initializedSubject = PublishSubject.create<AdNetwork>()

    private val analyticsHolder = lazy { DefaultEventSender }
    val reporterHolder = lazy { AdInitAnalytics(analyticsHolder.value) }

    fun registerMaxNetwork(adNetwork: AdNetwork) {
        registerNetwork(adNetwork, source = Source.MAX_ADAPTERS)
    }

    fun registerNetwork(adNetwork: AdNetwork, source: String) {
        // A duplicate registration, for example from both the wrapper and the MAX adapters, is
        // logged and emitted only the first time.
        if (initializedNetworks.contains(adNetwork).not()) {
            NetworkInitLogger.logNetwork(adNetwork.toString(), "initialization success with $source")
            initializedNetworks.add(adNetwork)
            initializedSubject.onNext(adNetwork)
        }
    }

    /** Completes once [adNetwork] has started: at once when it has already. */
    fun awaitInitialization(adNetwork: AdNetwork): Completable = Completable.defer {
        // Because of defer, the set is checked at subscription rather than at call time; the
        // subject does not replay, so the set covers networks registered earlier.
        if (adNetwork in initializedNetworks) Completable.complete()
        else initializedSubject.filter { it == adNetwork }.firstElement().ignoreElement()
    }

    fun reportInitFailure(
        adNetwork: AdNetwork,
        timeStart: Long,
        timeEnd: Long,
        errorMessage: String,
        @InitType initType: Int,
    ) {
        reporterHolder.value.sendInitEvent(
            adNetwork = adNetwork,
            start = timeStart,
            delta = timeEnd - timeStart,
            success = false,
            initType = initType,
            issue = errorMessage
        )
    }

    object Source {
        const val MAX_ADAPTERS: String = "Max Adapter"
        const val EB: String = "AdNetworkWrapper"
    }


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(EB_INIT)
    annotation class InitType
}
