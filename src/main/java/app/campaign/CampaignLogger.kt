/*
 * Logs each loaded campaign through LanviTecModule, using the campaign's string form.
 */
package app.campaign

import app.bratazo.LanviTecModule
import meltezo.CampaignSource

internal object CampaignLogger : (CampaignSource) -> Unit {
    override fun invoke(campaign: CampaignSource) {
        LanviTecModule.log("Loaded campaign: $campaign")
    }
}
