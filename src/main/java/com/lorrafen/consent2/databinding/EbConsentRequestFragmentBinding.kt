/*
 * Groups the consent request screen's views: toolbar, title and message, a scroll column with up
 * and down indicators and a bottom spacer, and a button bar. No root is stored; getRoot derives it
 * from the toolbar.
 */
package com.lorrafen.consent2.databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/** View binding of layout eb_consent_request_fragment, built by the request fragment. */
class EbConsentRequestFragmentBinding(
    val buttonBar: FrameLayout,
    val message: TextView,
    val messageAction: Button,
    val popupContent: ConstraintLayout,
    val positiveAction: Button,
    val scroll: NestedScrollView,
    val scrollContent: LinearLayout,
    val scrollContentBottomExtraSpace: Space,
    val scrollIndicatorDown: android.view.View,
    val scrollIndicatorUp: android.view.View,
    val title: TextView,
    val toolbar: MaterialToolbar
) : ViewBinding {

    /**
     * The toolbar must sit directly in the root ConstraintLayout; if it is moved into another
     * container, this cast fails or returns the wrong view.
     */
    override fun getRoot(): ConstraintLayout = toolbar.parent as ConstraintLayout
}
