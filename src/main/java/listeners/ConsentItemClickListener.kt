package listeners

import android.view.View
import melrano.MelraNoViewModel
import melrano.PurposeItemData

/** A tap on a row of a purpose group's list: [action] 1 is its "learn more", 2 the row itself (expands it). */
class ConsentItemClickListener(
    private val viewModel: MelraNoViewModel,
    private val item: PurposeItemData,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action == 1) viewModel.onPurposeLearnMoreClick(item.purposeData) else viewModel.onPurposeClick(item)
    }
}
