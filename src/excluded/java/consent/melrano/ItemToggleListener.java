/*
 * Turns any checked-state change on a purpose switch into a call to onPurposeToggled for the
 * stored item. The compound button and its new checked value are both ignored.
 */
package consent.melrano;

import android.widget.CompoundButton;

import iu.l_2;

public final class ItemToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MelraNoViewModel viewModel;
    public final PurposeItemData item;

    /**
     * The item comes first and the view model second, matching the other purpose switch listeners.
     */
    public ItemToggleListener(PurposeItemData purposeItemData, MelraNoViewModel melraNoViewModel) {
        this.viewModel = melraNoViewModel;
        this.item = purposeItemData;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MelraNoViewModel melraNoViewModel = this.viewModel;
        PurposeItemData purposeItemData = this.item;
        l_2.f(melraNoViewModel, "$viewModel");
        l_2.f(purposeItemData, "$item");
        melraNoViewModel.onPurposeToggled(purposeItemData);
    }
}
