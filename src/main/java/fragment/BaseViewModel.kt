package fragment

import androidx.lifecycle.ViewModel
import navigation.Router

/**
 * View model that delegates navigation actions to [navigator]
 */
abstract class BaseViewModel<NavigatorT: Router>(
    val navigator: NavigatorT
) : ViewModel() {

    var resumed = false

    /** [resumed] under the names that the consent screens' listeners use. */
    var isResumed: Boolean
        @JvmName("isResumedState") get() = resumed
        @JvmName("setResumedState") set(value) {
            resumed = value
        }

    var isNavigationEnabled: Boolean
        get() = resumed
        set(value) {
            resumed = value
        }

    /**
     * Navigates back at most once per resume, and a repeat press before the next resume is
     * ignored.
     */
    open fun navigateIfPending() {
        if (resumed) {
            resumed = false
            navigator.exit()
        }
    }
}
