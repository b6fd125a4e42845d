/*
 * Forwards a checkbox change on an IAB partner row to PartnersViewModel.onItemToggled with that
 * row's item, without passing on the checked value it receives.
 */
package belnobex;

import android.widget.CompoundButton;

import runtime.Intrinsics;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final PartnersViewModel viewModel;
  public final IabPartnerData item;

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    PartnersViewModel viewModel = this.viewModel;
    IabPartnerData item = this.item;
    Intrinsics.f(viewModel, "$viewModel");
    Intrinsics.f(item, "$item");
    viewModel.onItemToggled(item);
  }

  /**
   * The item comes first and the view model second, the reverse of the field order.
   */
  public ItemCheckedListener(IabPartnerData iabPartnerData, PartnersViewModel partnersViewModel) {
    this.viewModel = partnersViewModel;
    this.item = iabPartnerData;
  }
}
