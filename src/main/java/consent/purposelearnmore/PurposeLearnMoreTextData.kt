/*
 * Body row, passing 1, the view type the adapter inflates as text.
 */
package consent.purposelearnmore

import consent.ui.ExpandableItem

data class PurposeLearnMoreTextData(val text: String) : ExpandableItem(1)
