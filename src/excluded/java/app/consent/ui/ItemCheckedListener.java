/*
 * Passes a check change on an ItemData row to the view model's onItemChecked. Only the bound item
 * travels with the call, and the boolean the widget supplies is discarded.
 */
package app.consent.ui;

import android.widget.CompoundButton;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MelraNoViewModel viewModel;
    public final ItemData item;

    public ItemCheckedListener(ItemData itemData, MelraNoViewModel melraNoViewModel) {
        this.viewModel = melraNoViewModel;
        this.item = itemData;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MelraNoViewModel viewModel = this.viewModel;
        ItemData item = this.item;
        iu.l_2.f(viewModel, "$viewModel");
        iu.l_2.f(item, "$item");
        viewModel.onItemChecked(item);
    }
}
