/*
 * Base fragment that takes its campaign from the "cross_promo_campaign" argument and reports
 * events to presentationApi. It reports an impression on a fresh view, a click once through
 * loadCampaign, and onShown on dismissal, after which it finishes the host activity. The
 * changingConfigurations flag is saved with instance state, which keeps a rotation from repeating
 * the impression or the dismissal path.
 */
package lanvitec.html

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import app.lanvitec.CampaignController
import com.lorrafen.lanvitec.model.Campaign
import com.unity3d.player.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal abstract class CampaignDialogFragment<CampaignT : Campaign> : DialogFragment() {

    internal companion object {
        private const val DEFAULT_STYLE = 0
    }

    protected lateinit var campaign: CampaignT

    lateinit var presentationApi: CampaignController

    /**
     * Set before the request starts, so even a call made while the first is still pending returns
     * early.
     */
    private var requested = false
    private var changingConfigurations = false

    /**
     * Calls after the first are ignored. trackClick errors are swallowed, so the dialog is
     * dismissed on the main thread either way, unless the fragment has been detached by then.
     */
    fun loadCampaign() {
        if (requested) {
            return
        }

        requested = true

        presentationApi.trackClick(campaign)
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                if (isAdded) dismiss()
            }
            .subscribe()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.eb_cross_promo_BasicDialogTheme)

        if (arguments == null) {
            dismiss()
            return
        }

        // Generic types are erased, so this cast cannot check CampaignT; a campaign of the wrong
        // subclass fails only where its members are used.
        @Suppress("UNCHECKED_CAST")
        val extraCampaign =
            requireArguments().getParcelable<Campaign>("cross_promo_campaign") as CampaignT?

        if (extraCampaign != null) {
            campaign = extraCampaign
        } else {
            dismiss()
        }
    }

    @CallSuper
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal during a configuration change is part of teardown, so no onShown is reported
        // and the activity is not finished.
        if (changingConfigurations) {
            return
        }

        presentationApi.onShown(campaign)

        activity?.finish()
    }

    @CallSuper
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        activity?.apply {
            this@CampaignDialogFragment.changingConfigurations = isChangingConfigurations
            outState.putBoolean("isChangingConfigurations", this@CampaignDialogFragment.changingConfigurations)
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val restore =
            (savedInstanceState != null && savedInstanceState.getBoolean("isChangingConfigurations", false))

        // For example, after a rotation the saved flag is true, so restore is true and
        // onImpression is skipped.
        if (!restore) {
            presentationApi.onImpression(campaign)
        }
    }
}
