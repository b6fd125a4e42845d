package lanvitec.html

import com.lorrafen.lanvitec.model.Campaign

/** The campaign screens' base: the dialog fragment that reports impression, click and close. */
internal typealias CampaignFragment<T> = CampaignDialogFragment<T>

/** The dialog's action button: the click goes to the campaign's link. */
internal class PurposeItem(private val fragment: CampaignDialogFragment<*>) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) = fragment.loadCampaign()
}

/** The dialog closed: its fragment goes too. */
internal class PurposeSwitchListener(private val fragment: CampaignDialogFragment<*>) :
    android.content.DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: android.content.DialogInterface) = fragment.dismissAllowingStateLoss()
}

/** The dialog shows: an impression, unless it is shown again after a configuration change. */
internal class LegIntSwitchListener(
    private val fragment: CampaignDialogFragment<*>,
    private val savedInstanceState: android.os.Bundle?
) : android.content.DialogInterface.OnShowListener {
    override fun onShow(dialog: android.content.DialogInterface) {
        if (savedInstanceState?.getBoolean("isChangingConfigurations", false) == true) return
        fragment.requireArguments().getParcelable<Campaign>("cross_promo_campaign")
            ?.let(fragment.presentationApi::onImpression)
    }
}
