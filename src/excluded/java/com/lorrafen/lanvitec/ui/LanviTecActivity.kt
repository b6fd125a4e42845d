/*
 * Shows the controller's current campaign full screen. launch() puts only the campaign id into the
 * intent. onCreate() fetches the campaign from the controller and closes the screen unless the ids
 * match and the campaign is playable. UI callbacks either finish the activity or pass a link on.
 * Immersive mode is applied on each resume.
 */
package com.lorrafen.lanvitec.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.x0_2
import callbacks.LanviTecScreenCallbacks
import app.campaign.CampaignInfo
import app.campaign.PlayableCampaignInfo
import core.CrossPromoImpl
import immersive.ImmersiveMode
import logging.CrossPromoLog
import screen.CrossPromoScreen
import app.ui.ComposeContentHolder

internal class LanviTecActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both values must agree: the extra set by launch() and the id of the controller's
        // currentCampaign, which show() sets just before launching.
        val campaignId = intent.getStringExtra(EXTRA_CAMPAIGN_ID)
        // The cast throws ClassCastException if getInstance() returns any other type.
        val campaign = (CrossPromoImpl.getInstance() as CrossPromoImpl).controller.currentCampaign

        // Safety check for empty campaignId and campaign id, close activity if fail
        if (campaignId.isNullOrEmpty() || campaign == null || campaign.campaignInfo.id != campaignId) {
            CrossPromoLog.v("Bad arguments")
            finish()
            return
        }

        // Check if non playable check campaign and close if not supported
        if (campaign.campaignInfo !is PlayableCampaignInfo) {
            CrossPromoLog.v("Unsupported type of campaign")
            finish()
            return
        }

        // Holds this activity so that screen events can finish it or open links from it.
        val callbacks = ActivityCallbacks(this)

        // Update internal compose content composition container if set or create and assign new
        setContent {
            ComposeContentHolder.ComposeContent {
                Surface(modifier = Modifier.fillMaxSize()) {
                    CrossPromoScreen(
                        callbacks = callbacks,
                        campaign = campaign,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, not only once in onCreate().
        ImmersiveMode.enable(this)
    }

    /**
     * [LanviTecScreenCallbacks] used to handle campaign UI events
     */
    private class ActivityCallbacks(
        private val activity: LanviTecActivity
    ) : LanviTecScreenCallbacks {

        override fun onClose() {
            activity.finish()
        }

        override fun openLink(link: String) {
            // Passes this activity and the link to x0_2.z.
            x0_2.z(activity, link)
        }
    }

    companion object {

        private const val EXTRA_CAMPAIGN_ID = "campaign_id"

        /**
         * Only the campaign id travels in the intent. The full campaign is read back from the
         * controller in onCreate().
         */
        fun launch(activity: Activity, campaign: CampaignInfo) {
            val intent = Intent(activity, LanviTecActivity::class.java)
            intent.putExtra(EXTRA_CAMPAIGN_ID, campaign.id)
            activity.startActivity(intent, null)
        }
    }
}
