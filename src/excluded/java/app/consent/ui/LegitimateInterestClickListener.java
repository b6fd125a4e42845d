/*
 * Handles clicks for two screens, chosen by kind. Kind 0 opens a vendor's legitimate interest
 * link, titled with a localized string from the clicked view's context. Other kinds report a
 * purpose group click to its view model's onItemClicked. The constructor takes the kind last,
 * unlike ClickActionListener and VendorClickListener, which take it first.
 */
package app.consent.ui;

import android.view.View;

import com.unity3d.player.R;

import consent.melrano.PurposeGroupItemData;
import consent.melrano.PurposesAdapter;
import consent.melrano.PurposesViewModel;
import consent.vendors.VendorData;

import ui.base.BaseViewModel;

public final class LegitimateInterestClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseViewModel owner; // Actually an instance of PurposesViewModel or MelraNoViewModel
    public final Object data; // Vendor data or purpose group item

    /**
     * The argument order is owner, data, kind. Swapping the first two arguments can still compile
     * when the owner is passed as an Object, but the mistake then fails with ClassCastException on
     * click.
     */
    public LegitimateInterestClickListener(BaseViewModel baseViewModel, Object data, int type) {
        this.kind = type;
        this.owner = baseViewModel;
        this.data = data;
    }

    /**
     * Kind 0 needs an MelraNoViewModel with VendorData. Every other kind needs a PurposesViewModel
     * with a PurposeGroupItemData; a mismatch fails with ClassCastException on click.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MelraNoViewModel _this = (MelraNoViewModel) this.owner;
                VendorData _vendorData = (VendorData) this.data;
                iu.l_2.f(_this, "$viewModel");
                iu.l_2.f(_vendorData, "$vendorData");
                // The string is read on each click rather than cached, so the title matches the
                // view's current resources.
                String string = view.getContext().getString(
                        R.string.eb_consent_ads_pref_legitimate_interest
                );

                iu.l_2.e(string, "it.context.getString(\n  \u2026                        )");
                _this.openLinkWithTitle(string, _vendorData.legitimateInterestUrl);
                break;
            }
            default: {
                PurposesViewModel _this = (PurposesViewModel) this.owner;
                PurposeGroupItemData _item = (PurposeGroupItemData) this.data;
                int i = PurposesAdapter.PurposeGroupViewHolder.classInit;
                iu.l_2.f(_this, "$viewModel");
                iu.l_2.f(_item, "$item");
                _this.onItemClicked(_item);
                break;
            }
        }
    }
}
