/*
 * One shared stateless instance, created with ExpandableItem's argument 7.
 */
package melrano

import consent.ui.ExpandableItem

object DividerItemData : ExpandableItem(7)
