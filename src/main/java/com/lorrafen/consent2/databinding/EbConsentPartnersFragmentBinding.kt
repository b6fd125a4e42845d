/*
 * Holds the partners screen's root ConstraintLayout with its list and toolbar; bind casts the
 * given view to the root type and looks up both children by id.
 */
package com.lorrafen.consent2.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.unity3d.player.R
import databinding.requireChildView

/** View binding of layout eb_consent_partners_fragment. */
class EbConsentPartnersFragmentBinding(
    private val rootView: ConstraintLayout,
    val list: RecyclerView,
    val toolbar: MaterialToolbar
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The cast runs first, so a view that is not a ConstraintLayout throws ClassCastException
         * before either child lookup.
         */
        @JvmStatic
        fun bind(view: View) =
            EbConsentPartnersFragmentBinding(view as ConstraintLayout, view.requireChildView(R.id.list), view.requireChildView(R.id.toolbar))
    }
}
