/*
 * Expansion state of a list item, read by ExpandableViewHolder.bind and ExpandAnimatorListener to
 * choose content visibility.
 */
package consent.ui

interface Expandable {
  var isExpanded: Boolean
}
