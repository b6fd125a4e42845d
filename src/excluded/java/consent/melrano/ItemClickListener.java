/*
 * Expands or collapses a special purpose row. A click asks the view model to toggle the expanded
 * state of the stored item, and the clicked view is not used.
 */
package consent.melrano;

import android.view.View;

import iu.l_2;

public final class ItemClickListener implements View.OnClickListener {
    public final MelraNoViewModel viewModel;
    public final SpecialPurposeItemData item;

    /**
     * The view model comes first and the item second, the reverse of the purpose switch listeners'
     * constructors.
     */
    public ItemClickListener(MelraNoViewModel melraNoViewModel, SpecialPurposeItemData specialPurposeItemData) {
        this.viewModel = melraNoViewModel;
        this.item = specialPurposeItemData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MelraNoViewModel melraNoViewModel = this.viewModel;
        SpecialPurposeItemData specialPurposeItemData = this.item;
        l_2.f(melraNoViewModel, "$viewModel");
        l_2.f(specialPurposeItemData, "$item");
        melraNoViewModel.toggleExpanded(specialPurposeItemData);
    }
}
