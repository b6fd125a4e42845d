/*
 * Adapter row with a view type; getBaseViewType returns it unless a subclass overrides it.
 */
package consent.ui

abstract class ExpandableItem(val viewType: Int) {
  private val baseViewType = viewType

  open fun getBaseViewType() = baseViewType
}
