/*
 * Error callback that reports the campaign through the owner's tracker with -1 as both status and
 * error code, discarding the throwable.
 */
package privatra

import androidx.annotation.NonNull
import app.bratazo.LanviTecModule
import com.lorrafen.lanvitec.model.Campaign

internal class ClickErrorHandler(@NonNull private val owner: CampaignUrlBuilder, @NonNull private val campaign: Campaign) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LanviTecModule.instance
        error.localizedMessage
        owner.tracker.onTrackStatus(campaign, -1, -1)
    }
}
