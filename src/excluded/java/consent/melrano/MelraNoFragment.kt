/*
 * Shows the ad consent purposes screen: a toolbar, a list of purposes and two save buttons, all
 * driven by MelraNoViewModel. onViewCreated wires up the views and then subscribes to four
 * LiveData streams. Their handlers refresh the list, enable the buttons, toggle the progress bar
 * and open dialogs for some UI states. Clicks and dialog choices only call view model methods, and
 * the fragment holds no consent state apart from the adapter.
 */
package consent.melrano

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import melrano.ConsentSource
import melrano.PurposeItemDecoration
import consent.melrano.PurposesAdapter
import com.lorrafen.extensions.viewBinding
import com.unity3d.player.R
import databinding.EbConsentAdPrefsFragmentBinding
import ui.base.BaseViewModelFragment
import dialog.ConsentDialogBuilder
import insets.applyWindowInsets
import systembars.SystemBarsHelper

/**
 * The view model factory comes in through the constructor as a function of this fragment, so the
 * creator of the fragment decides how the view model is built.
 */
class MelraNoFragment(
    private val viewModelFactoryProvider: (MelraNoFragment) -> ViewModelProvider.Factory
) : BaseViewModelFragment<MelraNoViewModel>(R.layout.eb_consent_ad_prefs_fragment) {

    private val binding by viewBinding<EbConsentAdPrefsFragmentBinding>(MelraNoBindingFactory, null)

    override val viewModel: MelraNoViewModel by viewModels { viewModelFactoryProvider(this) }

    /**
     * Assigned in onViewCreated before the observers are registered, so onItemsChanged can rely on
     * it being set.
     */
    private lateinit var listAdapter: PurposesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        SystemBarsHelper.setup(activity, null)
        binding.toolbar.apply {
            setTitle(R.string.eb_consent_ads_pref_privacy_preferences)
            setNavigationOnClickListener { viewModel.onBackPressed() }
            applyWindowInsets()
        }

        // Reads the lazy viewModel delegate once, so the adapter and the click lambdas below all
        // share that one instance.
        val viewModel = viewModel
        listAdapter = PurposesAdapter(viewModel)
        binding.list.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                PurposeItemDecoration(
                    context = context,
                    headerPositions = setOf(1, 3, 4, 5, 6)
                )
            )
            // Change animations are turned off so that in-place item updates redraw without the
            // default cross-fade.
            setHasFixedSize(true)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked up when the view is recreated.
        viewModel.uiState.observe(viewLifecycleOwner, ::onUiState)
        viewModel.items.observe(viewLifecycleOwner, ::onItemsChanged)
        viewModel.hasChanges.observe(viewLifecycleOwner, ::onHasChanged)
        viewModel.canSave.observe(viewLifecycleOwner, ::onCanSaved)

        // acceptAllPurposes must run before saveAndExit so that the save includes every purpose
        // just accepted. Both buttons send the log signal first.
        binding.buttonsPanel.acceptAllAndExit.setOnClickListener {
            viewModel.signalShowAdsSectionToLog()
            viewModel.acceptAllPurposes()
            viewModel.saveAndExit()
        }
        binding.buttonsPanel.saveAndExit.setOnClickListener {
            viewModel.signalShowAdsSectionToLog()
            viewModel.saveAndExit()
        }
    }

    /**
     * PendingRestart and NoConnection show non-cancelable dialogs whose only button finishes
     * through the view model. HasChanges offers save or discard, and every other state is ignored.
     */
    private fun onUiState(melraNoUiState: ConsentSource) {
        when (melraNoUiState) {
            ConsentSource.PendingRestart -> {
                val requireContext = requireContext()
                val alertDialog = ConsentDialogBuilder(requireContext)
                    .setTitle(R.string.eb_consent_pending_restart_dialog_title)
                    .setMessage(R.string.eb_consent_pending_restart_dialog_body)
                    .setPositiveButton(R.string.eb_consent_action_ok) { dialog, which ->
                        viewModel.finish()
                    }
                    .setCancelable(false)
                alertDialog.show()
            }
            ConsentSource.NoConnection -> {
                val requireContext = requireContext()
                val alertDialog2 = ConsentDialogBuilder(requireContext)
                    .setTitle(R.string.eb_consent_ads_pref_no_connection_title)
                    .setMessage(R.string.eb_consent_ads_pref_no_connection_message)
                    .setPositiveButton(R.string.eb_consent_action_ok) { dialog, which ->
                        viewModel.finish()
                    }
                    .setCancelable(false)
                alertDialog2.show()
            }
            ConsentSource.HasChanges -> {
                val requireContext = requireContext()
                ConsentDialogBuilder(requireContext).setTitle(R.string.eb_consent_ads_pref_not_saved_title)
                .setMessage(R.string.eb_consent_ads_pref_not_saved_message)
                .setPositiveButton(R.string.eb_consent_action_save) { dialog, which ->
                    viewModel.saveAndExit()
                }
                    .setNegativeButton(R.string.eb_consent_action_discard) { dialog, which ->
                    viewModel.discardChanges()
                }.show()
            }
            else -> null
        }
    }

    private fun onItemsChanged(melraNoItems: List<MelraNoItem>) {
        val adapter = listAdapter
        // toList() gives the differ a new list object, because a differ skips a list identical to
        // the one it already holds. Once the diff is committed, the callback passes the original
        // list to the adapter.
        adapter.differ.submitList(melraNoItems.toList()) { adapter.onListCommitted(melraNoItems) }
    }

    /**
     * Both buttons follow the same flag, so while there are no changes even accept all cannot be
     * pressed.
     */
    private fun onHasChanged(hasChanged: Boolean) {
        binding.buttonsPanel.apply {
            acceptAllAndExit.isEnabled = hasChanged
            saveAndExit.isEnabled = hasChanged
        }
    }

    private fun onCanSaved(canSaved: Boolean) {
        binding.progressBar.isVisible = canSaved
    }

    companion object
}
