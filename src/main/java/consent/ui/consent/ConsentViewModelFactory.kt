/*
 * Supplies ConsentViewModel to a ViewModelProvider, taking the navigator, consent manager and
 * resource provider from the module's component, plus the open mode given to this factory.
 */
package consent.ui.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.consent2.ConsentModule

internal class ConsentViewModelFactory(
    private val consentModule: ConsentModule,
    private val openMode: ConsentOpenMode
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so requesting ViewModel itself returns a
        // ConsentViewModel. Any unrelated class falls through to the IllegalArgumentException
        // below.
        if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            with(consentModule) {
                with(component) {
                    return ConsentViewModel(
                        navigator,
                        openMode,
                        consentManager,
                        resourceProvider
                    ) as T
                }
            }
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
