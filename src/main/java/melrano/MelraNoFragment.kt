/*
 * Runs the consent preferences screen by wiring the bound list, toolbar and two buttons to the
 * view model and mirroring its LiveData into the views. State events open either a save-or-discard
 * dialog or a non-cancelable no-connection dialog. Item lists go through the adapter's differ.
 * confirmEnabled and loading toggle the buttons and the progress bar. Button taps go to
 * PurposeClickListener (accept all) and MelraNoClickListener (save and exit), both with action 0,
 * and each is guarded by the view model's navigation flag.
 */
package melrano

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.activity.ActivityHelper
import callbacks.ListCommitCallback
import com.lorrafen.consent2.databinding.EbConsentMelraNoFragmentBinding
import com.unity3d.player.R
import consent.ui.ConsentItemDecoration
import consent.ui.ConsentOrigin
import dialog.WidthAlertDialogBuilder
import extensions.fixToolbarTitleScrolling
import extensions.viewBinding
import fragment.BaseViewModelFragment

/**
 * argsProvider is called with this fragment to supply the view model factory when viewModel is
 * first read.
 */
class MelraNoFragment(val argsProvider: (Fragment) -> ViewModelProvider.Factory) :
        BaseViewModelFragment<MelraNoViewModel>(R.layout.eb_consent_ad_prefs_fragment) {
    /**
     * This is assigned in onViewCreated before the itemsData observer can read it; reading it
     * earlier throws.
     */
    lateinit var listAdapter: MelraNoAdapter

    override val viewModel: MelraNoViewModel by viewModels { argsProvider(this) }

    /**
     * MelraNoBindingFactory builds this from the fragment view and throws if a required child is
     * missing.
     */
    val binding: EbConsentMelraNoFragmentBinding by viewBinding(this, MelraNoBindingFactory, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        ActivityHelper.setup(activity, null)
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this, 1))
        val extendedToolbar = toolbar
        fixToolbarTitleScrolling(extendedToolbar)

        val adapter = MelraNoAdapter(viewModel)
        listAdapter = adapter

        val recyclerView = binding.list
        recyclerView.setAdapter(listAdapter)

        val context = recyclerView.getContext()
        // Orientation 1 is vertical, and the layout is not reversed.
        val layoutManager = LinearLayoutManager(context, 1, false)
        recyclerView.setLayoutManager(layoutManager)

        val context2 = recyclerView.getContext()
        // item view types the decoration applies to
        val types = setOf(1, 3, 4, 5, 6)
        val decoration = ConsentItemDecoration(context2, types)
        recyclerView.addItemDecoration(decoration)

        // Fixed size tells RecyclerView that content changes do not alter its own size, so it can
        // skip relayout of itself.
        recyclerView.setHasFixedSize(true)

        val animator = recyclerView.getItemAnimator()
        // The cast throws if the animator is not a SimpleItemAnimator; turning off change
        // animations keeps rows from cross-fading when they rebind in place.
        val simpleAnimator = animator as SimpleItemAnimator
        simpleAnimator.setSupportsChangeAnimations(false)

        viewModel.state.observe(viewLifecycleOwner) { event ->
            if (event == ConsentOrigin.Custom) {
                WidthAlertDialogBuilder(requireContext())
                    .setTitle(R.string.eb_consent_ads_pref_not_saved_title)
                    .setMessage(R.string.eb_consent_ads_pref_not_saved_message)
                    .setPositiveButton(R.string.eb_consent_action_save, SaveChangesListener(this))
                    .setNegativeButton(R.string.eb_consent_action_discard, DiscardChangesListener(this))
                    .show()
            } else if (event == ConsentOrigin.Iab) {
                WidthAlertDialogBuilder(requireContext()).setCancelable(false)
                    .setTitle(R.string.eb_consent_ads_pref_no_connection_title)
                    .setMessage(R.string.eb_consent_ads_pref_no_connection_message)
                    .setPositiveButton(R.string.eb_consent_action_ok, NoConnectionListener(this))
                    .show()
            }
        }

        viewModel.itemsData.observe(viewLifecycleOwner) {
            val itemsAdapter = listAdapter
            // toList hands the differ a separate list, so later changes to the observed collection
            // do not alter the list being diffed.
            itemsAdapter.differ.submitList(it.toList(), ListCommitCallback(itemsAdapter, it, 3))
        }

        viewModel.confirmEnabled.observe(viewLifecycleOwner) {
            // Both buttons share one enabled state.
            binding.buttonsPanelContent.acceptAllAndExit.setEnabled(it)
            binding.buttonsPanelContent.saveAndExit.setEnabled(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            val progressBar = binding.progressBar
            // GONE removes the progress bar from layout rather than just hiding it.
            progressBar.setVisibility(if (it) View.VISIBLE else View.GONE)
        }

        val confirmButton = binding.buttonsPanelContent.acceptAllAndExit
        confirmButton.setOnClickListener(PurposeClickListener(this, 0))

        val cancelButton = binding.buttonsPanelContent.saveAndExit
        // Save-and-exit uses MelraNoClickListener with action 0.
        cancelButton.setOnClickListener(MelraNoClickListener(this, 0))
    }
}
