/*
 * Forwards a check change on a partner row to the view model's onItemChecked with the bound
 * PartnerItem. The widget's checked flag is not passed on, so the view model must work out the new
 * state from the item.
 */
package app.consent.ui;

import android.widget.CompoundButton;

public final class AgreementItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MelraNoViewModel viewModel;
    public final PartnerItem item;

    public AgreementItemCheckListener(PartnerItem item, MelraNoViewModel viewModel) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean checked) {
        MelraNoViewModel viewModel = this.viewModel;
        PartnerItem item = this.item;
        iu.l_2.f(viewModel, "$viewModel");
        iu.l_2.f(item, "$item");
        viewModel.onItemChecked(item);
    }
}
