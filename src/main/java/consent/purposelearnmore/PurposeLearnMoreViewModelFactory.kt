/*
 * Builds PurposeLearnMoreViewModel from the given purpose and navigator when the fragment's
 * viewModels lookup asks for it.
 */
package consent.purposelearnmore

import melrano.MelraNoContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData

class PurposeLearnMoreViewModelFactory(
    private val purposeData: PurposeData,
    private val navigator: MelraNoContext
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the view model class or any of its supertypes, so the unchecked cast to T holds.
        // Any other class is rejected.
        if (modelClass.isAssignableFrom(PurposeLearnMoreViewModel::class.java)) {
            return PurposeLearnMoreViewModel(purposeData, navigator) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
