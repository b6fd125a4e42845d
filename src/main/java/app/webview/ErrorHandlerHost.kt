package app.webview

import android.content.DialogInterface

/** The connection error dialog's "OK": the privacy settings page closes. */
internal class ErrorHandlerHost(private val fragment: PrivacySettingsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = fragment.viewModel.end()
}
