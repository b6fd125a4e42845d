/*
 * Data class item with a nullable selection flag that stays null unless set.
 */
package consent.melrano

import melrano.PurposeLearnMoreItem

internal data class MelraNoHeaderData(
    var isSelected: Boolean? = null
) : PurposeLearnMoreItem(1)
