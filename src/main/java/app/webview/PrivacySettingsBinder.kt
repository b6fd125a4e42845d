/*
 * Builds a PrivacySettingsBinding from an inflated view by looking up the progress bar, toolbar
 * and web view by resource ID. If any view is missing, it throws a NullPointerException that names
 * the missing resource. The object is itself a function type, so callers pass it where a (View) ->
 * binding lambda is expected.
 */
package app.webview

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PrivacySettingsBinding
import views.ViewFinder as ViewLookup
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator

internal object PrivacySettingsBinder : (View) -> PrivacySettingsBinding {

    override fun invoke(view: View): PrivacySettingsBinding {
        // Casting to the nullable type lets a failed lookup reach the elvis branch, but a view of
        // another type still throws ClassCastException.
        val progressBar: CircularProgressIndicator = ViewLookup.findChildViewById(
            com.unity3d.player.R.id.progressBar, view
        ) as CircularProgressIndicator? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(com.unity3d.player.R.id.progressBar)}")
        }

        val toolbar: MaterialToolbar = (ViewLookup.findChildViewById(
            com.unity3d.player.R.id.toolbar, view
        ) as MaterialToolbar? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(com.unity3d.player.R.id.toolbar)}")
        })

        val webview: WebView = (ViewLookup.findChildViewById(
            com.unity3d.player.R.id.webview, view
        ) as WebView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(com.unity3d.player.R.id.webview)}")
        })

        // A root view that is not a ConstraintLayout throws ClassCastException here, even though
        // the binding below does not take the root.
        val rootView: ConstraintLayout = (view as ConstraintLayout)

        return PrivacySettingsBinding(
            progressBar = progressBar,
            toolbar = toolbar,
            webview = webview
        )
    }
}
