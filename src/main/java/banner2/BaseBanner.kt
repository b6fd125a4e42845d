/*
 * Keeps a banner's state as an int under a lock and publishes each change through a
 * BehaviorSubject. A BannerStateHandler subscribes at construction, so every published LOADING or
 * READY state reaches the container. transitionTo decides which moves are allowed. destroy emits
 * DESTROYED and ends the stream, and after that no transition succeeds.
 */
package banner2

import android.view.View
import androidx.annotation.CallSuper
import ad.banner.BannerClickTracker
import ad.banner.ClickHandler
import app.ads.impression.AdImpression
import app.ads.impression.NetworkImpression
import ads.banner2.BannerHeightProvider
import bannerlog.BannerLog
import io.reactivex.subjects.BehaviorSubject
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The order of these values matters, because transitionTo compares them with < and >=.
 */
private const val INITIALIZED = 0
private const val LOADING = 1
private const val READY = 2
private const val DESTROYED = 3

/** Base class for banners that have a lifecycle of state changes. */
internal abstract class BaseBanner constructor(
    adUnit: NetworkImpression,
    container: BannerClickTracker
) : BannerAd {

    protected val adUnit: AdImpression = adUnit
    val container: ClickHandler = container

    @Volatile private var state: Int = INITIALIZED

    /**
     * The subject starts at INITIALIZED, so a new subscriber receives the current state at once.
     */
    private val stateSubject = BehaviorSubject.createDefault(state)
    override fun getStateObservable(): BehaviorSubject<Int> = stateObservable
    private val stateObservable: BehaviorSubject<Int> = stateSubject
    private val lock = ReentrantLock()

    init {
        Objects.toString(adUnit.network)
    }

    /**
     * This init block must follow the stateObservable declaration, because initializers run in
     * declaration order and registerListeners subscribes to it.
     */
    init {
        registerListeners()
    }

    abstract fun createView(): View?

    private fun registerListeners() {
        val stateHandler = BannerStateHandler(this)
        stateObservable.subscribe(stateHandler)
    }

    override fun isActive(): Boolean = state == LOADING || state == READY

    override fun getAdConfig(): AdImpression = adUnit

    /**
     * The height is set only when createView returns a view, and its pixel value depends on this
     * ad's network.
     */
    override fun setHeightController(bannerHeightController: BannerHeightProvider) {
        val view = createView()

        if (view != null) {
            view.layoutParams.height = bannerHeightController.getHeightPx(adUnit.network)
            view.requestLayout()
        }
    }

    @CallSuper
    override fun destroy() {
        // A second call leaves the state as it is and emits nothing, so onComplete runs once.
        lock.withLock {
            if (state == DESTROYED) { // already destroyed
                BannerLog.javaClass
            } else {
                BannerLog.javaClass

                state = DESTROYED
                stateSubject.onNext(state)
                stateSubject.onComplete()
            }
        }
    }

    /**
     * @param newState of the banner
     * @return true if transition was made successfully, false otherwise
     */
    fun transitionTo(newState: Int): Boolean {
        BannerLog.javaClass

        lock.withLock {

            // no change, destroyed or invalid flow
            var canTransition = state != newState

            // From READY, LOADING is refused because READY is not below LOADING. From INITIALIZED,
            // READY is refused because INITIALIZED is below LOADING. Moving back to INITIALIZED
            // passes from any state except DESTROYED.
            canTransition = canTransition && newState != DESTROYED && state != DESTROYED

            // avoid reloading a view in progress
            canTransition = canTransition && (newState != LOADING || state < LOADING)

            // ready only after loading has started
            canTransition = canTransition && (newState != READY || state >= LOADING)

            if (canTransition) {
                BannerLog.javaClass

                // Emitting while the lock is held keeps emissions in the same order as the state
                // changes.
                state = newState
                stateSubject.onNext(state)
            }

            return canTransition
        }
    }
}
