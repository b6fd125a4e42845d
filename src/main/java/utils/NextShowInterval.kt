package utils

import com.lorrafen.lanvitec.model.Campaign
import meltezo.CampaignSource

/**
 * Sessions from [sessionNumber] until the campaign's next show (its start, then every interval-th session):
 * 0 when it shows in this session.
 */
fun CampaignSource.calculateNextShowInterval(sessionNumber: Int): Int {
    val campaign = this as Campaign
    return when {
        sessionNumber <= campaign.start -> campaign.start - sessionNumber
        campaign.interval <= 0 -> Int.MAX_VALUE
        else -> (campaign.interval - (sessionNumber - campaign.start) % campaign.interval) % campaign.interval
    }
}
