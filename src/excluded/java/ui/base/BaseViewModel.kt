/*
 * Base view model that navigates back on a back press only while backPressPending is set, and
 * clears the flag first.
 */
package ui.base

import androidx.lifecycle.ViewModel
import navigation.Navigator

internal abstract class BaseViewModel<NavigatorT : Navigator>(val navigator: NavigatorT) : ViewModel() {
    var backPressPending = false

    open fun onBackPressed() {
        if (backPressPending) {
            backPressPending = false
            navigator.navigateBack()
        }
    }
}
