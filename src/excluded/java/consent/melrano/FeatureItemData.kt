/*
 * Expandable list item for one feature; its itemId hashes the constant 6 with the feature id, so
 * changing isExpanded never changes it.
 */
package consent.melrano

import melrano.ExpandableItem
import melrano.PurposeLearnMoreItem
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects

internal data class FeatureItemData(
    override var isExpanded: Boolean = false,
    val featureData: PurposeData
) : PurposeLearnMoreItem(6), ExpandableItem {

    override val itemId: Int = Objects.hashCode(6, featureData.id)
}
