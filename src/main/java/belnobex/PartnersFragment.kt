/*
 * Shows the partners list. It gets its view model from the injected factory, wires the toolbar
 * back button to it, and draws the view model's LiveData rows through a RecyclerView adapter. The
 * enter transition is postponed until the first list has been submitted and the view is about to
 * draw.
 */
package belnobex

import melrano.MelraNoContext
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lorrafen.consent2.databinding.EbConsentPartnersFragmentBinding
import com.unity3d.player.R
import consent.ui.ConsentItemDecoration
import extensions.fixToolbarTitleScrolling
import extensions.viewBindingOf
import fragment.BaseViewModel
import fragment.BaseViewModelFragment
import utils.ActivityHelper

/**
 * A fragment to display a partner list and manage ad and iab partners consent.
 */
internal class PartnersFragment(viewModelFactory: ConsentPartnersViewModelFactory) :
    BaseViewModelFragment<ConsentPartnersViewModel>(R.layout.eb_consent_partners_fragment) {

    private val viewModelFactory: ViewModelProvider.Factory = viewModelFactory

    private val binding by viewBindingOf(EbConsentPartnersFragmentBinding::bind)

    override val viewModel by viewModels<ConsentPartnersViewModel> {
        viewModelFactory
    }


    private lateinit var listAdapter: PartnersAdapter
    var enterTransitionDone = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transition is held back here and released in the observer below; without that call
        // it would stay postponed.
        postponeEnterTransition()
        enterTransitionDone = false

        with(binding.toolbar) {
            setTitle(R.string.eb_consent_ads_pref_partners)
            setNavigationOnClickListener { viewModel.onBackPressed() }
            fixToolbarTitleScrolling()
        }

        listAdapter = PartnersAdapter(viewModel)

        binding.list.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The set 1, 3, 5 matches the ExpandableItem arguments of PartnerHeaderData,
            // IabPartnerData and OtherPartnerData.
            addItemDecoration(
                ConsentItemDecoration(
                    context,
                    setOf(1, 3, 5)
                )
            )
            // A fixed size skips re-measuring the RecyclerView itself when its contents change.
            // With change animations off, in-place flag updates redraw without a crossfade.
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        viewModel.items.observe(viewLifecycleOwner) {
            val adapter = listAdapter
            // Submits a copy of the list; onListCommitted runs once the differ has applied it.
            adapter.differ.submitList(it.toList()) { adapter.onListCommitted(it) }

            // Once the first pre-draw has run, this flag stops later emissions from starting the
            // transition again.
            if (!enterTransitionDone) {
                binding.root.doOnPreDraw {
                    startPostponedEnterTransition()
                    ActivityHelper.configure(requireActivity(), null)
                    enterTransitionDone = true
                }
            }
        }
    }

}
