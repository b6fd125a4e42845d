/*
 * List item for a string resource label; itemId hashes the constant 2 with that resource id.
 */
package consent.melrano

import melrano.PurposeLearnMoreItem
import androidx.annotation.StringRes
import com.google.android.gms.common.internal.Objects

internal data class MelraNoLabelData(@StringRes val labelResId: Int) :
    PurposeLearnMoreItem(2) {

    override val itemId: Int = Objects.hashCode(2, labelResId)
}
