/*
 * Forwards a check change on a vendor prefs row to MelraNoViewModel.onItemChecked with the bound
 * PrefsItem. The checked flag from the widget is dropped, so the view model must derive the new
 * state from the item.
 */
package app.consent.ui;

import android.widget.CompoundButton;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MelraNoViewModel viewModel;
    public final PrefsItem item;

    public ItemCheckListener(PrefsItem prefsItem, MelraNoViewModel melraNoViewModel) {
        this.viewModel = melraNoViewModel;
        this.item = prefsItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MelraNoViewModel viewModel = this.viewModel;
        PrefsItem item = this.item;
        iu.l_2.f(viewModel, "$viewModel");
        iu.l_2.f(item, "$item");
        viewModel.onItemChecked(item);
    }
}
