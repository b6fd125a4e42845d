/*
 * Handles three unrelated clicks by kind. Kind 0 opens a vendor's privacy policy, kind 1 is the
 * select-all header of the purposes list, and other kinds go to a static Ad method with a content
 * info view and icon action. The select-all path flips the header state and writes the new consent
 * for every purpose id. It then sets group, nested and top-level purpose rows to match, refreshes
 * the list and marks the consent state as changed.
 */
package app.consent.ui;

import android.view.View;

import com.unity3d.player.R;

import java.util.ArrayList;
import java.util.Iterator;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import consent.melrano.PurposeGroupItemData;
import consent.melrano.PurposeItemData;
import consent.melrano.PurposesAdapter;
import consent.melrano.PurposesHeaderData;
import consent.melrano.PurposesViewModel;
import consent.vendors.VendorData;

public final class VendorClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public VendorClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MelraNoViewModel viewModel = (MelraNoViewModel) this.target;
                VendorData vendorData = (VendorData) this.item;
                iu.l_2.f(viewModel, "$viewModel");
                iu.l_2.f(vendorData, "$vendorData");
                String string = view.getContext().getString(R.string.eb_consent_privacy_policy);
                iu.l_2.e(string, "it.context.getString(R.s…b_consent_privacy_policy)");
                viewModel.openLinkWithTitle(string, vendorData.privacyPolicyUrl);
                return;

            case 1:
                PurposesViewModel viewModel2 = (PurposesViewModel) this.target;
                PurposesHeaderData headerData = (PurposesHeaderData) this.item;
                int i = PurposesAdapter.SelectAllViewHolder.classInit;
                iu.l_2.f(viewModel2, "$viewModel");
                iu.l_2.f(headerData, "$headerData");
                Boolean isSelected = headerData.isSelected;
                boolean z;
                // The header's current value decides the new state. TRUE gives z = false, and
                // FALSE or null gives z = true, so an unset header selects all.
                if (iu.l_2.a(isSelected, Boolean.TRUE)) {
                    z = false;
                } else if (iu.l_2.a(isSelected, Boolean.FALSE) || isSelected == null) {
                    z = true;
                } else {
                    throw new vt.g();
                }

                // Logged before the header is overwritten, so both the old value and the new one
                // are recorded.
                viewModel2.logger.logSelectAll(headerData.isSelected, z);
                // Every purpose id in the consent state gets the same value, whether or not a row
                // for it is shown.
                for (Integer num : viewModel2.consentState.getPurposeIds()) {
                    viewModel2.consentState.getPurposeConsents().setConsent(num.intValue(), z);
                }

                headerData.isSelected = z;
                Iterable groupSource = viewModel2.items;
                ArrayList<PurposeGroupItemData> groups = new ArrayList<>();
                for (Object o : groupSource) {
                    if (o instanceof PurposeGroupItemData) {
                        groups.add((PurposeGroupItemData) o);
                    }
                }
                // Each group and the purposes nested in it are set to z, which keeps a group row
                // and its children consistent.
                for (PurposeGroupItemData purposeGroupItemData : groups) {
                    purposeGroupItemData.selected = z;
                    Iterator<PurposeItemData> it = purposeGroupItemData.purposes.iterator();
                    while (it.hasNext()) {
                        it.next().selected = z;
                    }
                }

                // Purpose rows that sit directly in items are set as well, covering any not nested
                // in a group.
                Iterable purposeSource = viewModel2.items;
                ArrayList<PurposeItemData> purposeItems = new ArrayList<>();
                for (Object o : purposeSource) {
                    if (o instanceof PurposeItemData) {
                        purposeItems.add((PurposeItemData) o);
                    }
                }
                Iterator<PurposeItemData> iterator = purposeItems.iterator();
                while (iterator.hasNext()) {
                    iterator.next().selected = z;
                }

                // Rows are refreshed before the changed flag is raised, and both happen on every
                // select-all, even if no value differed.
                viewModel2.updateItems();
                viewModel2.consentState.setChanged(true);
                return;

                default:
                    Ad.c((PNAPIContentInfoView) this.target, (ContentInfoIconAction) this.item, view);
                    return;
        }
    }
}
