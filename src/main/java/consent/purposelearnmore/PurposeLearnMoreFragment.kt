/*
 * Screen that lists one purpose's learn-more text. The view model comes from the factory function
 * given to the constructor, which is called with this fragment on first access. onViewCreated sets
 * up the toolbar and a vertical list, then hands the view model's item LiveData to ItemsObserver,
 * which pushes each list into the adapter.
 */
package consent.purposelearnmore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.unity3d.player.R
import databinding.EbConsentPurposeLearnMoreFragmentBinding
import extensions.fixToolbarTitleScrolling
import com.lorrafen.extensions.viewBinding as viewBindingOf
import fragment.BaseViewModelFragment
import statusbar.ActivityHelper

class PurposeLearnMoreFragment(
    val viewModelFactory: (PurposeLearnMoreFragment) -> ViewModelProvider.Factory
) : BaseViewModelFragment<PurposeLearnMoreViewModel>(R.layout.eb_consent_purpose_learn_more_fragment) {

    override val viewModel: PurposeLearnMoreViewModel
            by viewModels { viewModelFactory(this) }

    private val binding by viewBindingOf(EbConsentPurposeLearnMoreFragmentBinding::bind, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActivityHelper.setStatusBarColor(requireActivity(), null)

        binding.toolbar.apply {
            // Toolbar back navigation is left to the view model.
            setNavigationOnClickListener { viewModel.navigateIfPending() }
            fixToolbarTitleScrolling()
        }

        val adapter = PurposeLearnMoreAdapter()
        binding.recyclerView.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so this
        // adapter is not fed after its view is gone. A recreated view builds a fresh adapter and
        // receives the latest list again.
        viewModel.items.observe(viewLifecycleOwner, ItemsObserver(adapter))
    }

    companion object
}
