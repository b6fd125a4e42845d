package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.unity3d.player.R
import views.ViewFinder

/**
 * View binding of layout eb_consent_purpose_learn_more_fragment.
 */
class EbConsentPurposeLearnMoreFragmentBinding(
    private val rootView: ConstraintLayout,
    val recyclerView: RecyclerView,
    val toolbar: MaterialToolbar
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): EbConsentPurposeLearnMoreFragmentBinding {
            val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                ?: throw missing(view, R.id.recyclerView)
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as MaterialToolbar?
                ?: throw missing(view, R.id.toolbar)
            return EbConsentPurposeLearnMoreFragmentBinding(view as ConstraintLayout, recyclerView, toolbar)
        }

        private fun missing(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
