/*
 * Error callback that reports the campaign through the owner's tracker with status and error code
 * both -1, ignoring the throwable.
 */
package privatra

import androidx.annotation.NonNull
import app.bratazo.LanviTecModule
import com.lorrafen.lanvitec.model.Campaign

internal class TrackingErrorHandler(@NonNull private val owner: CampaignUrlBuilder, @NonNull private val campaign: Campaign) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { LanviTecModule.instance; error.localizedMessage; owner.tracker.onTrackStatus(campaign, -1, -1) }
}
