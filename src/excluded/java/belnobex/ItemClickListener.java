/*
 * Handles expand and collapse clicks on consent list rows, with kind choosing the row type. Kind 0
 * flips an IabPartnerData row's expanded state in place and republishes the partners list. Kind 1
 * asks PurposesViewModel to toggle a feature row. Any other kind flips a purpose row's
 * isExpandedFlag directly and then calls refreshItems.
 */
package belnobex;

import android.view.View;

import melrano.MelraNoAdapter;
import melrano.FeatureItemData;
import melrano.PurposeItemData;
import melrano.PurposesViewModel;
import melrano.PurposeViewHolder;
import consent.ui.ExpandableItem;
import fragment.BaseViewModel;

import runtime.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
  public final int kind;
  public final BaseViewModel viewModel;
  public final ExpandableItem item;

  public ItemClickListener(BaseViewModel viewModel, ExpandableItem item, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    // The view model and item are cast per kind, so a pairing that doesn't match throws
    // ClassCastException on click.
    switch (kind) {
      case 0:
        PartnersViewModel partnersViewModel = (PartnersViewModel) this.viewModel;
        IabPartnerData iabPartnerData = (IabPartnerData) this.item;
        Intrinsics.f(partnersViewModel, "$viewModel");
        Intrinsics.f(iabPartnerData, "$item");
        // The row state changes in place, and re-setting the same listItems on mutableItems is
        // what publishes it.
        iabPartnerData.setExpanded(!iabPartnerData.isExpanded());
        partnersViewModel.mutableItems.setValue(partnersViewModel.listItems);
        break;
      case 1:
        PurposesViewModel purposesViewModel = (PurposesViewModel) this.viewModel;
        FeatureItemData featureItemData = (FeatureItemData) this.item;
        int i = MelraNoAdapter.FeatureHolder.index;
        Intrinsics.f(purposesViewModel, "$viewModel");
        Intrinsics.f(featureItemData, "$item");
        // For feature rows, the toggle itself is left to the view model rather than done here.
        purposesViewModel.toggleExpanded(featureItemData);
        return;
      default:
        PurposesViewModel purposesViewModel2 = (PurposesViewModel) this.viewModel;
        PurposeItemData purposeItemData = (PurposeItemData) this.item;
        int i2 = PurposeViewHolder.VIEW_TYPE;
        Intrinsics.f(purposesViewModel2, "$viewModel");
        Intrinsics.f(purposeItemData, "$item");
        // XOR with true inverts the flag: true becomes false and false becomes true.
        purposeItemData.isExpandedFlag ^= true;
        purposesViewModel2.refreshItems();
        return;
    }
  }
}
