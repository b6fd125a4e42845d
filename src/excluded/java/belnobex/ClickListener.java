/*
 * Click listener with three branches chosen by kind. Kind 0 flips an OtherPartnerData row's
 * expanded state and republishes the partners list. Kind 1 opens the details of a purpose item's
 * purposeData. Any other kind hands a text string and the view to PNAPIContentInfoView.a.
 */
package belnobex;

import android.view.View;

import melrano.MelraNoAdapter;
import melrano.PurposeItemData;
import melrano.PurposesViewModel;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import runtime.Intrinsics;

public final class ClickListener implements View.OnClickListener {
  public final int kind;
  public final Object viewModel;
  public final Object item;

  public ClickListener(Object viewModel, Object item, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    // Both constructor arguments are Objects and are cast per branch, so kind 2 and above expect a
    // PNAPIContentInfoView and a String.
    switch (kind) {
      case 0:
        final PartnersViewModel viewModel = (PartnersViewModel) this.viewModel;
        final OtherPartnerData item = (OtherPartnerData) this.item;
        Intrinsics.f(viewModel, "$viewModel");
        Intrinsics.f(item, "$item");
        // Expansion is kept on the item itself and changed in place, so the list is set on
        // mutableItems again to surface the change.
        item.setExpanded(!item.isExpanded());
        viewModel.mutableItems.setValue(viewModel.listItems);
        break;
      case 1:
        final PurposesViewModel viewModel2 = (PurposesViewModel) this.viewModel;
        final PurposeItemData item2 = (PurposeItemData) this.item;
        int index = MelraNoAdapter.PurposeHolder.index;
        Intrinsics.f(viewModel2, "$viewModel");
        Intrinsics.f(item2, "$item");
        viewModel2.openPurposeDetails(item2.purposeData);
        return;
      default:
        final PNAPIContentInfoView contentInfoView = (PNAPIContentInfoView) this.viewModel;
        final String text = (String) this.item;
        PNAPIContentInfoView.a(contentInfoView, text, view);
        return;
    }
  }
}
