/*
 * Stores each emitted ID string into the owner's adId, which addAdId later reads.
 */
package privatra

import androidx.annotation.NonNull
import app.bratazo.LanviTecModule

internal class AdIdCapture(@NonNull private val owner: CampaignUrlBuilder) : (String) -> Unit {
    override fun invoke(s: String) { owner.adId = s; LanviTecModule.instance }
}
