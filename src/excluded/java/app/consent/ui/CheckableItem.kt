package app.consent.ui

import melrano.ExpandableItem

/**
 * MelraNoViewModel.toggleItem flips isChecked and writes the new value to the cache by item type.
 */
interface CheckableItem : ExpandableItem {

    var isChecked: Boolean
}
