/*
 * Contract to size the web view, load a campaign as a Single, and release it.
 */
package webcontent

import android.graphics.Point
import meltezo.CampaignSource
import io.reactivex.Single

interface WebContentLoader {

    fun setResolution(resolution: Point)

    fun load(campaign: CampaignSource): Single<*>

    fun dispose()
}
