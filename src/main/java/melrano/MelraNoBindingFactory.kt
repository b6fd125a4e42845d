/*
 * Builds the consent fragment's view binding from its inflated root by looking up each required
 * child in a fixed order, and throws naming the first one that is absent. The buttons panel is
 * found first, and its two buttons are searched inside that panel rather than the whole root.
 * After that, the list, progress bar, guideline and toolbar are searched from the root. The
 * guideline is only checked for presence and is not stored in the binding. MelraNoFragment passes
 * this object to viewBinding as its factory.
 */
package melrano

import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.lorrafen.consent2.databinding.EbConsentMelraNoButtonsBinding
import com.lorrafen.consent2.databinding.EbConsentMelraNoFragmentBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.unity3d.player.R
import views.ViewFinder as ViewLookup

/**
 * Implementing the function type lets the singleton be passed directly wherever a (View) ->
 * binding function is expected.
 */
object MelraNoBindingFactory : (View) -> EbConsentMelraNoFragmentBinding {
    override fun invoke(view: View): EbConsentMelraNoFragmentBinding {
        // Tracks the view that is looked up, to name it if it is missing
        var missingId = R.id.buttonsPanelContent
        val buttonsPanel = ViewLookup.findChildViewById(R.id.buttonsPanelContent, view)
        if (buttonsPanel != null) {
            // The button lookups keep their own tracker because their error is built from the
            // panel's resources rather than the root's.
            var missingButtonId = R.id.acceptAllAndExit
            val acceptAllAndExit = ViewLookup.findChildViewById(R.id.acceptAllAndExit, buttonsPanel)
            if (acceptAllAndExit != null) {
                missingButtonId = R.id.saveAndExit
                val saveAndExit = ViewLookup.findChildViewById(R.id.saveAndExit, buttonsPanel)
                if (saveAndExit != null) {
                    val buttons = EbConsentMelraNoButtonsBinding(acceptAllAndExit, saveAndExit)
                    missingId = R.id.list
                    val list = ViewLookup.findChildViewById(R.id.list, view) as RecyclerView?
                    if (list != null) {
                        missingId = R.id.progressBar
                        val progressBar =
                            ViewLookup.findChildViewById(R.id.progressBar, view) as CircularProgressIndicator?
                        if (progressBar != null) {
                            missingId = R.id.progressBarGuideline
                            if ((ViewLookup.findChildViewById(R.id.progressBarGuideline, view) as Guideline?) != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as MaterialToolbar?
                                if (toolbar != null) {
                                    return EbConsentMelraNoFragmentBinding(buttons, list, progressBar, toolbar)
                                }
                            }
                        }
                    }
                    // This is reached when the list, progress bar, guideline or toolbar is null,
                    // and missingId names the last lookup tried; for example, a missing progress
                    // bar stops with missingId equal to R.id.progressBar.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }
            // This is reached when either button is absent from the panel, reporting
            // acceptAllAndExit or saveAndExit.
            throw NullPointerException(
                "Missing required view with ID: " + buttonsPanel.resources.getResourceName(missingButtonId)
            )
        }
        // This is reached only when the panel itself is missing, so missingId still holds its
        // starting value.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
