/*
 * Adds size to the close button's top margin in its ConstraintLayout params; calls accumulate, so
 * two calls with 40 add 80 in total.
 */
package lanvitec.html

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lorrafen.lanvitec.model.Campaign

internal class TopMarginShifter<CampaignT : Campaign>(
    private val fragment: WebCampaignFragment<CampaignT>
) : (Int) -> Unit {

    override fun invoke(size: Int) {
        fragment.closeButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin += size
        }
    }
}
