/*
 * Handles checkbox changes on two consent lists. Kind 0 is the select-all toggle of the partners
 * list: it derives a new state from the header's current Boolean and writes it into every vendor
 * consent and ads-partner consent in the view model's settings. It then mirrors that state onto
 * the matching list items and republishes the list. Any other kind passes the purpose item to
 * PurposesViewModel.toggleItem. Neither branch reads isChecked, so the new state comes from the
 * model, not from the switch.
 */
package belnobex;

import android.widget.CompoundButton;

import melrano.MelraNoAdapter;
import melrano.PurposeItemData;
import melrano.PurposesViewModel;
import base.UnmatchedBranchException;
import consent.ui.ExpandableItem;
import fragment.BaseViewModel;
import partners.AdsPartner;

import java.util.Iterator;

import runtime.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int kind;
  public final BaseViewModel viewModel;
  public final ExpandableItem header;

  public CheckedChangeListener(BaseViewModel viewModel, ExpandableItem header, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.header = header;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    boolean selected;
    switch (kind) {
      case 0:
        PartnersViewModel partnersViewModel = (PartnersViewModel) this.viewModel;
        PartnerHeaderData partnerHeaderData = (PartnerHeaderData) this.header;
        Intrinsics.f(partnersViewModel, "$viewModel");
        Intrinsics.f(partnerHeaderData, "$header");
        // isAllEnabled gates only the ads-partner side. For example, with selected true and
        // isAllEnabled false, vendor consents become true while ads-partner consents and
        // OtherPartnerData rows become false.
        boolean isAllEnabled = partnersViewModel.isAllEnabled();
        Boolean bool = partnerHeaderData.isSelected;
        // The header holds a nullable Boolean. A match with TRUE yields false, a match with FALSE
        // yields true, and null also yields true; only a non-null value matching neither throws
        // UnmatchedBranchException.
        if (Intrinsics.a(bool, Boolean.TRUE)) {
          selected = false;
        } else {
          if (!Intrinsics.a(bool, Boolean.FALSE)) {
            if (bool == null) {
              selected = true;
            } else {
              throw new UnmatchedBranchException();
            }
          }
          selected = true;
        }
        // The old header value is logged together with the new one, and this happens before the
        // list loop below rewrites the header items.
        partnersViewModel.logger.logToggleAll(partnerHeaderData.isSelected, selected);
        // Each vendor consent is addressed by its vendor id as the index.
        for (final Number intValue : partnersViewModel.settings.getVendorIds()) {
          partnersViewModel.settings.getVendorConsents().set(intValue.intValue(), selected);
        }
        Iterator<AdsPartner> it = partnersViewModel.settings.getAdsPartners().iterator();
        while (it.hasNext()) {
          partnersViewModel.settings.getAdsPartnerConsents().put(it.next().name, selected && isAllEnabled);
        }
        // Items of any other type keep their state, and a partner header found in the list takes
        // the plain selected value.
        Iterator<ExpandableItem> it2 = partnersViewModel.listItems.iterator();
        while (it2.hasNext()) {
          ExpandableItem item = it2.next();
          if (item instanceof PartnerHeaderData) {
            ((PartnerHeaderData) item).isSelected = selected;
          } else if (item instanceof IabPartnerData) {
            ((IabPartnerData) item).isSelected = selected;
          } else if (item instanceof OtherPartnerData) {
            ((OtherPartnerData) item).isSelected = (selected && isAllEnabled);
          }
        }
        // The same listItems instance is set again after the in-place edits, so the change is
        // pushed through mutableItems.
        partnersViewModel.mutableItems.setValue(partnersViewModel.listItems);
        return;
      default:
        PurposesViewModel purposesViewModel = (PurposesViewModel) this.viewModel;
        PurposeItemData item2 = (PurposeItemData) this.header;
        int index = MelraNoAdapter.PurposeHolder.index;
        Intrinsics.f(purposesViewModel, "$viewModel");
        Intrinsics.f(item2, "$item");
        purposesViewModel.toggleItem(item2);
        return;
    }
  }
}
