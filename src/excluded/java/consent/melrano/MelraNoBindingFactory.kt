/*
 * Turns an inflated consent preferences layout into an EbConsentAdPrefsFragmentBinding by looking
 * up each required view by ID through ViewFinder. The two action buttons are searched for inside
 * the buttons panel instead of the root, and are wrapped in their own nested binding before the
 * outer binding is built. If any lookup returns null, the whole binding fails with a
 * NullPointerException naming the missing resource.
 */
package consent.melrano

import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.unity3d.player.R
import databinding.EbConsentAdPrefsFragmentBinding
import databinding.EbConsentAdPrefsFragmentBuContentBinding
import views.ViewFinder

object MelraNoBindingFactory : (View) -> EbConsentAdPrefsFragmentBinding {
    override fun invoke(view: View): EbConsentAdPrefsFragmentBinding {
        val viewFrom = ViewFinder.findView(R.id.buttonsPanelContent, view)
            ?: throw missing(R.id.buttonsPanelContent, view)
        val viewFrom2 = ViewFinder.findView(R.id.acceptAllAndExit, viewFrom)
            ?: throw missing(R.id.acceptAllAndExit, viewFrom)
        val viewFrom3 = ViewFinder.findView(R.id.saveAndExit, viewFrom)
            ?: throw missing(R.id.saveAndExit, viewFrom)
        val ebConsentMelraNoFragmentBu = EbConsentAdPrefsFragmentBuContentBinding(viewFrom2, viewFrom3)
        val viewFrom4 = ViewFinder.findView(R.id.list, view) as RecyclerView?
            ?: throw missing(R.id.list, view)
        val viewFrom5 = ViewFinder.findView(com.smaato.sdk.R.id.progressBar, view) as CircularProgressIndicator?
            ?: throw missing(com.smaato.sdk.R.id.progressBar, view)
        // The guideline must be present, but it is not kept in the binding. The progress bar ID
        // comes from a different R class than the other IDs.
        ViewFinder.findView(R.id.progressBarGuideline, view) as Guideline?
            ?: throw missing(R.id.progressBarGuideline, view)
        val viewFrom7 = ViewFinder.findView(R.id.toolbar, view) as MaterialToolbar?
            ?: throw missing(R.id.toolbar, view)
        return EbConsentAdPrefsFragmentBinding(ebConsentMelraNoFragmentBu, viewFrom4, viewFrom5, viewFrom7)
    }

    /**
     * Only builds the exception. Callers throw it, and its message carries the full resource name
     * instead of the bare integer ID.
     */
    private fun missing(resId: Int, view: View): NullPointerException =
        NullPointerException("Missing required view with ID: ${view.resources.getResourceName(resId)}")
}
