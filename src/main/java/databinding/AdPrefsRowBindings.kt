/*
 * View bindings for the ad preferences rows, built by hand. Each companion inflate inflates its
 * layout with the given parent and attach flag, then fills the constructor with child views found
 * by id through requireChildView on the inflated view. The description, dropdown and feature rows
 * cast the inflated view to the root type their binding declares (TextView or ConstraintLayout),
 * so a layout with another root type throws ClassCastException here. The row views are final once
 * built; a binding only hands them out.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.unity3d.player.R

// View bindings of the ad preferences rows (MelraNoAdapter), each inflated from its layout.

/** Layout eb_consent_ad_prefs_description: the text on top of the ad preferences. */
class DescriptionBinding(private val rootView: TextView) : ViewBinding {
    /**
     * The layout's root is the text itself, so no child views are looked up.
     */
    override fun getRoot(): TextView = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write DescriptionBinding.inflate without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DescriptionBinding(inflater.inflate(R.layout.eb_consent_ad_prefs_description, parent, attachToParent) as TextView)
    }
}

/** Layout eb_consent_ad_prefs_header: the "enable all" row. */
class AdPrefsHeaderBinding(private val rootView: View, val title: TextView, val enableAllSwitch: CompoundButton) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdPrefsHeaderBinding {
            // The view's type is not checked, since the header's root is only used as a plain
            // View.
            val view = inflater.inflate(R.layout.eb_consent_ad_prefs_header, parent, attachToParent)
            // The two ids are looked up under the inflated view, so they must exist in the header
            // layout.
            return AdPrefsHeaderBinding(view, view.requireChildView(R.id.title), view.requireChildView(R.id.enableAllSwitch))
        }
    }
}

/** Layout eb_consent_ad_prefs_label: a section label. */
class LabelBinding(private val rootView: View, val label: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LabelBinding {
            val view = inflater.inflate(R.layout.eb_consent_ad_prefs_label, parent, attachToParent)
            // Only the label is bound; the root holds nothing else that the adapter touches.
            return LabelBinding(view, view.requireChildView(R.id.label))
        }
    }
}

/** Layout eb_consent_dropdown_item: a purpose, purpose group (stack) or special purpose row. */
class DropdownItemBinding(
    private val rootView: ConstraintLayout,
    val chevron: ImageView,
    val dropdownContent: View,
    val title: TextView,
    val description: TextView,
    val descriptionLearnMore: TextView,
    val purposesList: RecyclerView,
    val mainSwitch: CompoundButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DropdownItemBinding {
            // The cast requires the dropdown layout's root to be a ConstraintLayout.
            val view = inflater.inflate(R.layout.eb_consent_dropdown_item, parent, attachToParent)
            // Arguments follow the constructor's order: chevron, dropdownContent, title,
            // description, descriptionLearnMore, purposesList, mainSwitch. Swapping two ids of the
            // same view type would compile but bind the wrong views.
            return DropdownItemBinding(
                view as ConstraintLayout, view.requireChildView(R.id.chevron), view.requireChildView(R.id.dropdownContent),
                view.requireChildView(R.id.title), view.requireChildView(R.id.description),
                view.requireChildView(R.id.descriptionLearnMore), view.requireChildView(R.id.purposesList),
                view.requireChildView(R.id.mainSwitch)
            )
        }
    }
}

/** Layout eb_consent_feature_item: a feature row. */
class FeatureItemBinding(
    private val rootView: ConstraintLayout,
    val chevron: ImageView,
    val dropdownContent: View,
    val title: TextView,
    val description: TextView,
    val descriptionLearnMore: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeatureItemBinding {
            val view = inflater.inflate(R.layout.eb_consent_feature_item, parent, attachToParent)
            // The same lookups as the dropdown row, without purposesList and mainSwitch, so a
            // feature row has no switch and no nested list.
            return FeatureItemBinding(
                view as ConstraintLayout, view.requireChildView(R.id.chevron), view.requireChildView(R.id.dropdownContent),
                view.requireChildView(R.id.title), view.requireChildView(R.id.description),
                view.requireChildView(R.id.descriptionLearnMore)
            )
        }
    }
}

/** Layout eb_consent_ad_prefs_footer: the link to the partners. */
class FooterBinding(private val rootView: View, val partners: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FooterBinding {
            val view = inflater.inflate(R.layout.eb_consent_ad_prefs_footer, parent, attachToParent)
            // Only the partners view is bound; it carries the link to the partners screen.
            return FooterBinding(view, view.requireChildView(R.id.partners))
        }
    }
}
