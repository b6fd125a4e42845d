/*
 * Holds one string resource id; getBaseViewType returns a hash of 2 and that id, so it varies with
 * the label.
 */
package melrano

import androidx.annotation.StringRes
import com.google.android.gms.common.internal.Objects
import consent.ui.ExpandableItem

data class MelraNoLabelData(
    @StringRes val labelResId: Int
) : ExpandableItem(2) {

    private val hash = Objects.hashCode(2, labelResId)

    override fun getBaseViewType(): Int = hash
}
