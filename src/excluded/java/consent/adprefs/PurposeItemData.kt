/*
 * One purpose row of the ad-preferences list. Its expand, selection and legitimate-interest flags
 * are changed in place by the view model and the adapter.
 */
package consent.adprefs

import melrano.ExpandableItem
import melrano.PurposeLearnMoreItem
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects

data class PurposeItemData(
    override var isExpanded: Boolean,
    var isSelected: Boolean,
    var legIntAvailable: Boolean,
    var legIntSelected: Boolean,
    val purposeData: PurposeData
) : PurposeLearnMoreItem(3), ExpandableItem {

    /**
     * Tag 3 is hashed with the purpose id. For id 7 this gives 31 × 34 + 7 = 1061.
     */
    override val stableId: Int = Objects.hashCode(3, purposeData.id)
}
