/*
 * One shared stateless instance, created with ExpandableItem's argument 0.
 */
package melrano

import consent.ui.ExpandableItem

object SpacerItemData : ExpandableItem(0)
