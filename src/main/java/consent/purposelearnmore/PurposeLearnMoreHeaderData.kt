/*
 * Header row, passing 0, the view type the adapter inflates as a header.
 */
package consent.purposelearnmore

import consent.ui.ExpandableItem

data class PurposeLearnMoreHeaderData(val text: String) : ExpandableItem(0)
