/*
 * Builds the consent browser's view binding from an inflated layout by looking up each required
 * child view by ID and wrapping them in typed binding objects. The nested error panel is resolved
 * first and packed into an ErrorContentBinding, then the progress bar, toolbar and WebView are
 * looked up on the root. The first missing view stops the build with a NullPointerException that
 * names the missing resource ID.
 */
package consent.browser

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.unity3d.player.R
import databinding.ConsentBrowserBinding
import databinding.ErrorContentBinding
import views.ViewFinder

/**
 * Used as a plain function from View to binding, so callers can pass the object itself wherever a
 * binding factory is expected.
 */
internal object BrowserBindingFactory : (View) -> ConsentBrowserBinding {
    override fun invoke(view: View): ConsentBrowserBinding {
        // The id variable is reassigned before each root lookup, so at every throw it holds the ID
        // that just failed to resolve.
        var id = R.id.errorContent
        val errorContentView = ViewFinder.findChildViewById(id, view)
        if (errorContentView != null) {
            val errorContainer = errorContentView as ConstraintLayout
            // The error panel's children are looked up inside the panel, not the root, and tracked
            // in their own childId for the error message.
            var childId = R.id.errorMessage
            val errorMessage = ViewFinder.findChildViewById(childId, errorContentView) as TextView?
            if (errorMessage != null) {
                childId = R.id.retryAction
                val retryAction = ViewFinder.findChildViewById(childId, errorContentView) as Button?
                if (retryAction != null) {
                    childId = R.id.retryProgressBar
                    val retryProgressBar =
                        ViewFinder.findChildViewById(childId, errorContentView) as CircularProgressIndicator?
                    if (retryProgressBar != null) {
                        val errorContent =
                            ErrorContentBinding(errorContainer, errorMessage, retryAction, retryProgressBar)
                        id = R.id.progressBar
                        val progressBar = ViewFinder.findChildViewById(id, view) as CircularProgressIndicator?
                        if (progressBar != null) {
                            id = R.id.toolbar
                            val toolbar = ViewFinder.findChildViewById(id, view) as MaterialToolbar?
                            if (toolbar != null) {
                                id = R.id.webview
                                val webview = ViewFinder.findChildViewById(id, view) as WebView?
                                if (webview != null) {
                                    // The root must be a ConstraintLayout; any other root type
                                    // fails this cast with a ClassCastException.
                                    view as ConstraintLayout
                                    return ConsentBrowserBinding(errorContent, progressBar, toolbar, webview)
                                }
                            }
                        }
                        // Reached when the progress bar, toolbar or WebView is missing; id names
                        // whichever lookup returned null.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id)
                        )
                    }
                }
            }
            // Reached when a child of the error panel is missing; the resource name is resolved
            // through the panel's own resources.
            throw NullPointerException(
                "Missing required view with ID: " + errorContentView.resources.getResourceName(childId)
            )
        }
        // Only reached when the error panel itself is missing, while id still holds
        // R.id.errorContent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
