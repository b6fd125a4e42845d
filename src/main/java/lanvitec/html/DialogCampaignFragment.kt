/*
 * Renders a DialogCampaign as an AlertDialog with its title, message and two button texts. The
 * positive-button, dismiss and show events go to listener objects built with this fragment.
 * Without a context, it dismisses itself and returns the base dialog instead.
 */
package lanvitec.html

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import com.lorrafen.lanvitec.model.DialogCampaign

internal class DialogCampaignFragment : CampaignDialogFragment<DialogCampaign>() {

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not cancel the dialog.
        isCancelable = false
    }

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(campaign.title)
                .setMessage(campaign.message)
                .setPositiveButton(campaign.positiveButtonText, PurposeItem(this))
                .setNegativeButton(campaign.negativeButtonText, NegativeClickListener())
                .create()
                .apply {
                    setOnDismissListener(PurposeSwitchListener(this@DialogCampaignFragment))
                    setOnShowListener(LegIntSwitchListener(this@DialogCampaignFragment, savedInstanceState))
                    show()
                }
        } ?: run {
            // The state-loss variant avoids an exception if instance state has already been saved.
            dismissAllowingStateLoss()
            super.onCreateDialog(savedInstanceState)
        }
    }
}
