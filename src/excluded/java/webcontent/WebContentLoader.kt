package webcontent

import android.graphics.Point
import meltezo.CampaignSource
import wq.v_2

/**
 * Loads a campaign page in an offscreen view, sized by setResolution.
 */
interface WebContentLoader {

    fun setResolution(resolution: Point)

    fun load(campaign: CampaignSource): v_2<*>

    fun dispose()
}
