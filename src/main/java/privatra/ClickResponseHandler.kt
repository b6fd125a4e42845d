/*
 * Response callback that closes any body, releasing the connection, then reports the HTTP status
 * code with error code 0.
 */
package privatra

import androidx.annotation.NonNull
import com.lorrafen.lanvitec.model.Campaign
import okhttp3.Response

internal class ClickResponseHandler(@NonNull private val owner: CampaignUrlBuilder, @NonNull private val campaign: Campaign) : (Response) -> Unit {
    override fun invoke(response: Response) {
        if (response.body != null) response.close()
        owner.tracker.onTrackStatus(campaign, response.code, 0)
    }
}
