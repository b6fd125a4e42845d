/*
 * Shows the ad-partners list screen. The view model, built by the injected factory, supplies a
 * partners list, which goes through the adapter's differ into a RecyclerView with a tuned view
 * pool and group decorations. The enter transition is postponed when the view is created. It is
 * handed to a runnable on the first pre-draw after data arrives, and transitionStarted guards it
 * so later list updates do not register it again.
 */
package com.lorrafen.consent2.ui.adpreferences.partners

import app.consent.ui.ActionClickListener
import app.consent.ui.AdPreferencesViewModelFactory
import app.consent.ui.MelraNoViewModel
import app.consent.ui.EnterTransitionRunnable
import app.consent.ui.PartnersFragmentBinder
import valtetia.PartnersListAdapter
import melrano.PurposeItemDecoration
import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import callbacks.CommitCallback
import com.lorrafen.extensions.viewBinding
import com.unity3d.player.R
import toolbar.ToolbarHelper
import ui.base.BaseViewModelFragment
import wt.y

/**
 * Screen with ad partners list.
 */
internal class PartnersFragment(
    private val factory: AdPreferencesViewModelFactory,
) : BaseViewModelFragment<MelraNoViewModel>(R.layout.eb_consent_partners_fragment) {

    private val binding by viewBinding(PartnersFragmentBinder, null)
    private val melraNoViewModel: MelraNoViewModel by viewModels { factory }

    private lateinit var listAdapter: PartnersListAdapter

    /**
     * The observer registers the pre-draw listener only while this is false. It is reset for each
     * new view, so a recreated view postpones and starts its transition afresh.
     */
    internal var transitionStarted = false

    override fun getViewModel(): MelraNoViewModel = melraNoViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the pre-draw listener added in observeData; if partners never emits, this
        // class never starts the postponed transition.
        postponeEnterTransition()
        transitionStarted = false

        with(binding.toolbar) {
            setTitle(R.string.eb_consent_ads_pref_partners)
            setNavigationOnClickListener(ActionClickListener(this@PartnersFragment, 0))
            ToolbarHelper.setUp(this)
        }

        // setupRecyclerView must run before observeData, because the observer reads the lateinit
        // listAdapter and would throw if it were still unset.
        setupRecyclerView(melraNoViewModel)
        observeData()
    }

    private fun setupRecyclerView(viewModel: MelraNoViewModel) {
        listAdapter = PartnersListAdapter(viewModel)

        with(binding.recyclerView) {
            // Caps how many recycled views each view type keeps; any type not listed here keeps
            // the pool's default cap.
            val pool = RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(1, 1)
                setMaxRecycledViews(2, 1)
                setMaxRecycledViews(3, 15)
                setMaxRecycledViews(4, 2)
                setMaxRecycledViews(5, 15)
                setMaxRecycledViews(6, 1)
                setMaxRecycledViews(7, 10)
                setMaxRecycledViews(8, 2)
                setMaxRecycledViews(9, 15)
            }
            recycledViewPool = pool
            adapter = listAdapter
            layoutManager = PartnersLayoutManager(context)
            val groupIndexes = setOf(1, 3, 5, 7, 9)
            addItemDecoration(PurposeItemDecoration(context, groupIndexes))
            // Tells RecyclerView that adapter changes never change its own size, so updates can
            // skip a full layout request.
            setHasFixedSize(true)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun observeData() = with(melraNoViewModel) {
        partners.observe(viewLifecycleOwner) { list ->
            val adapter = listAdapter
            adapter.differ.submitList(y.v0(list), CommitCallback(3, adapter, list))
            // oneShot check prevent double transition
            if (!transitionStarted) {
                val root = binding.root
                // The runnable runs once, just before the root is next drawn, and the listener
                // then removes itself.
                OneShotPreDrawListener.add(root, EnterTransitionRunnable(root, this@PartnersFragment))
            }
        }
    }

}
