/*
 * Hosts the purpose details list. It gets its view model from the factory passed in, styles the
 * system bars and toolbar, and fills a vertical RecyclerView from the view model's items. Each
 * time items emits, the whole list is handed to a PurposeLearnMoreAdapter and redrawn.
 */
package app.consent.purposes

import melrano.PurposeItemDecoration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrafen.extensions.viewBinding
import com.unity3d.player.R
import databinding.EbConsentPurposeLearnMoreFragmentBinding
import ui.base.BaseViewModelFragment
import ui.systembars.applySystemBarsStyle
import ui.views.applyToolbarStyle

internal class PurposeLearnMoreFragment(
    private val viewModelFactory: (PurposeLearnMoreFragment) -> ViewModelProvider.Factory
) : BaseViewModelFragment<PurposeLearnMoreViewModel>(R.layout.eb_consent_purpose_learn_more_fragment) {

    /**
     * The view model is created lazily on first access, using a factory built from this fragment
     * instance.
     */
    override val viewModel: PurposeLearnMoreViewModel by viewModels {
        viewModelFactory(this@PurposeLearnMoreFragment)
    }

    private val binding by viewBinding(EbConsentPurposeLearnMoreFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        activity.applySystemBarsStyle()

        binding.toolbar.run {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            applyToolbarStyle()
        }

        val adapter = PurposeLearnMoreAdapter()
        binding.recyclerView.apply {
            // Tells the RecyclerView that adapter changes do not alter its own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
            // decorates vendor items
            addItemDecoration(PurposeItemDecoration(context, setOf(3)))
        }

        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed and a
        // new one is added if the view is recreated. Every emission replaces the list, and
        // notifyDataSetChanged rebinds all rows.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }
}
