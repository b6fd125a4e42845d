/*
 * Header item whose nullable isSelected defaults to null and takes part in equality.
 */
package melrano

import consent.ui.ExpandableItem

data class MelraNoHeaderData(
    var isSelected: Boolean? = null
) : ExpandableItem(1)
