/*
 * Keeps a banner's lifecycle as an Int state changed under a lock and passes each change to
 * stateSubject, which others read as stateFlow. transitionTo moves between loaded (1) and showing
 * (2) only forward, destroy alone reaches 3, and applySize sets the height of the subclass's view
 * from the resolved banner size.
 */
package app.banner2

import android.view.View
import androidx.annotation.CallSuper
import app.impression.Impression
import app.impression.ImpressionImpl
import bannersizing.PlayableCampaignInfoBase
import bannertracking.BannerTracker
import bannertracking.BannerTrackerImpl
import java.util.concurrent.locks.ReentrantLock
import qs.n_2
import st.a_2

internal abstract class AbstractBannerAd(
    adapter: ImpressionImpl,
    sizeHelper: BannerTrackerImpl
) : BannerAd {

    private val adapter: Impression = adapter
    /**
     * Internal so that BannerVisibilityHandler can call its onLoaded and onShowing.
     */
    internal val sizeHelper: BannerTracker = sizeHelper

    // 0 = initial, 1 = loaded, 2 = showing, 3 = destroyed
    @Volatile
    var state = 0
    abstract fun getView(): View?
    private val stateSubject = a_2.G(state)
    private val stateFlow: n_2<Int> = stateSubject
    private val stateLock = ReentrantLock()

    /**
     * Runs after the fields above, so stateFlow is already set here; the BannerVisibilityHandler
     * given to stateFlow.A acts only on states 1 and 2.
     */
    init {
        val handler = BannerVisibilityHandler(this)
        stateFlow.A({ handler(it) }, xs.a_2.e, xs.a_2.c)
    }

    override fun stateObservable(): n_2<Int> {
        return stateFlow
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun isLoaded(): Boolean = state == 1 || state == 2

    override fun getAdapter(): Impression {
        return adapter
    }

    override fun isShowing(): Boolean {
        return false
    }

    @CallSuper
    override fun destroy() {
        stateLock.lock()

        when {
            state == 3 -> {
                // already destroyed
            }
            else -> {
                state = 3
                stateSubject.b(3)
                stateSubject.onComplete()
            }
        }

        stateLock.unlock()
    }

    fun transitionTo(newState: Int): Boolean {
        stateLock.lock()

        // Examples: 0 to 1 succeeds, 0 to 2 fails because showing needs a loaded state, 1 to 2
        // succeeds, 2 to 1 fails, and any move to or from 3 fails.
        return when {
            state == newState -> false
            newState == 3 || state == 3 -> false
            newState == 1 && state >= 1 -> false
            newState == 2 && state < 1 -> false
            else -> {
                state = newState
                stateSubject.b(newState)
                true
            }
        }.also {
            stateLock.unlock()
        }
    }

    override fun applySize(bannerSizeController: PlayableCampaignInfoBase): Int {
        val view = getView()
        // Returns 1 and changes nothing when there is no view or it has no layout params;
        // otherwise the result is the resolved size's code.
        if (view?.layoutParams == null) return 1
        val bannerSize = bannerSizeController.resolve(adapter.network)
        view.layoutParams.height = bannerSize.height
        view.requestLayout()
        return bannerSize.code
    }
}
