/*
 * Inverts an IAB partner's isLegIntSelected flag on each checkbox change. It writes the new value
 * into the settings' leg-int consents at the partner's vendor id and republishes the partners
 * list.
 */
package belnobex;

import android.widget.CompoundButton;

import runtime.Intrinsics;

public final class PartnerCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final PartnersViewModel viewModel;
  public final IabPartnerData partner;

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    boolean legIntSelected;
    PartnersViewModel partnersViewModel = this.viewModel;
    IabPartnerData iabPartnerData = this.partner;
    Intrinsics.f(partnersViewModel, "$viewModel");
    Intrinsics.f(iabPartnerData, "$partner");
    // The new value is the negation of the item's stored flag, not isChecked: false becomes true
    // and true becomes false.
    if (!iabPartnerData.isLegIntSelected) {
      legIntSelected = true;
    } else {
      legIntSelected = false;
    }
    // Settings and item are updated with the same value before the list is republished, so the
    // stored consent and the row agree.
    partnersViewModel.settings.getLegIntConsents().set(iabPartnerData.vendorData.id, legIntSelected);
    iabPartnerData.isLegIntSelected = legIntSelected;
    partnersViewModel.mutableItems.setValue(partnersViewModel.listItems);
  }

  public PartnerCheckedListener(IabPartnerData iabPartnerData, PartnersViewModel partnersViewModel) {
    this.viewModel = partnersViewModel;
    this.partner = iabPartnerData;
  }
}
