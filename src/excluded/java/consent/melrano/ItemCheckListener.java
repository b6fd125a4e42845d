/*
 * Reports a change on a purpose's switch to the view model as a toggle of that purpose. The new
 * checked value z is not passed on, so onPurposeToggled has to derive the new state on its own.
 */
package consent.melrano;

import android.widget.CompoundButton;

import iu.l_2;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MelraNoViewModel viewModel;
    public final PurposeItemData item;

    public ItemCheckListener(PurposeItemData purposeItemData, MelraNoViewModel melraNoViewModel) {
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
