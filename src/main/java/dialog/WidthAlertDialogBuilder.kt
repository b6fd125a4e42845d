/*
 * Material alert dialog builder whose dialogs get a fixed pixel width from a dimension resource
 * and a height that wraps their content.
 */
package dialog

import android.content.Context
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.unity3d.player.R

internal class WidthAlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    private val width = context.resources.getDimensionPixelSize(R.dimen.eb_consent_EasyKit_alert_width)

    override fun create(): AlertDialog {
        val dialog = super.create()
        // Set after super.create(); if the dialog has no window, the size is left as it is.
        dialog.window?.setLayout(width, WRAP_CONTENT)
        return dialog
    }
}
