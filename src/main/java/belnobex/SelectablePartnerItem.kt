package belnobex

import consent.ui.Expandable

/**
 * Data item selectable by user.
 */
internal interface SelectablePartnerItem : Expandable {
    /**
     * Flipped by ConsentPartnersViewModel.onItemToggled before the new value is stored as consent.
     */
    var isSelected: Boolean
}
