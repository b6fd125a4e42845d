/*
 * Groups the views of one purpose row: its title, chevron and two switches (main and
 * legitimate-interest), and a dropdown container with the description and learn-more text.
 */
package com.lorrafen.consent2.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial

/** View binding of layout eb_consent_purpose_item, built by the nested purpose list. */
class EbConsentPurposeItemBinding(
    private val rootView: ConstraintLayout,
    val chevron: ImageView,
    val description: TextView,
    val descriptionLearnMore: TextView,
    val dropdownContent: ConstraintLayout,
    val legIntSwitch: SwitchMaterial,
    val mainSwitch: SwitchMaterial,
    val title: TextView
) : ViewBinding {

    /**
     * Returns the root exactly as passed in; nothing is looked up here.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
