/*
 * Reads the Campaign from the launching intent's "KEY_CAMPAIGN" extra and reuses a fragment
 * already registered under TAG_DIALOG, or else creates one that matches the campaign type. It
 * gives that fragment the controller and shows it only on a fresh start, so a recreated activity
 * still has a single dialog.
 */
package lanvitec.html

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import app.lanvitec.LanviTecProviderImpl
import com.lorrafen.lanvitec.model.Campaign
import com.lorrafen.lanvitec.model.DialogCampaign
import com.lorrafen.lanvitec.model.HtmlCampaign

/**
 * Shows a campaign either as a dialog or as html content.
 */
abstract class CampaignActivity : AppCompatActivity() {

    companion object {
        private const val TAG_DIALOG = "TAG_DIALOG"
    }

    protected lateinit var campaign: Campaign

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra, the activity finishes before campaign is assigned, so subclasses must
        // not read campaign in that case.
        val extraCampaign = intent.getParcelableExtra<Campaign>("KEY_CAMPAIGN") ?: run {
            finish()
            return
        }
        campaign = extraCampaign

        val dialog = supportFragmentManager.findFragmentByTag(TAG_DIALOG) as? CampaignDialogFragment<*>
            ?: when (val receivedCampaign = campaign) {
                is HtmlCampaign -> {
                    if (receivedCampaign.options.isDialog) {
                        HtmlCampaignDialog()
                    } else {
                        HtmlCampaignFragment()
                    }
                }

                is DialogCampaign -> {
                    DialogCampaignFragment()
                }

                else -> {
                    throw IllegalArgumentException("Unknown campaign")
                }
            }.apply {
                // apply binds only to the result of the when, so a reused fragment keeps the
                // arguments it restored.
                arguments = Bundle().apply {
                    putParcelable("cross_promo_campaign", extraCampaign)
                }
            }

        dialog.apply {
            // Assigned on every onCreate, reused fragments included, because this lateinit field
            // is not part of saved state.
            presentationApi = (LanviTecProviderImpl.getInstance() as LanviTecProviderImpl).manager

            if (savedInstanceState == null) {
                show(supportFragmentManager, TAG_DIALOG)
            }
        }
    }
}
