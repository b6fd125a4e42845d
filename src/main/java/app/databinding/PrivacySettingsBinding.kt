package app.databinding

import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * View binding of layout eb_consent_privacy_settings_fragment, built by PrivacySettingsBinder. The
 * root is the layout's root, the parent of the web view.
 */
class PrivacySettingsBinding(
    val progressBar: CircularProgressIndicator,
    val toolbar: MaterialToolbar,
    val webview: WebView
) : ViewBinding {

    override fun getRoot(): View = webview.parent as View
}
