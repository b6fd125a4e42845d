/*
 * Applies a select-all or deselect-all from the consent screen's header across the consent kinds
 * held in the view model's prefs. The new state z is the inverse of the header's stored
 * isSelected, with null treated as false, so a header with no state selects all. Vendor consents,
 * toggles and partner consents are written first, and analytics consents too when analytics is
 * enabled. Then each row in viewModel.items is synced from those values, and updateItems runs last
 * so the list shows them.
 */
package app.consent.ui;

import android.widget.CompoundButton;

import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData;
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData;

import java.util.ArrayList;
import java.util.Iterator;

import app.partners.Partner;
import melrano.ExpandableItem;
import consent.prefs.PurposesCacheHolder;
import consent.toggles.ToggleData;
import consent.vendors.PurposeConstants;
import consent.vendors.VendorData;

public final class HeaderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MelraNoViewModel viewModel;
    public final MelraNoHeaderData header;

    public HeaderCheckListener(MelraNoHeaderData melraNoHeaderData, MelraNoViewModel melraNoViewModel) {
        this.viewModel = melraNoViewModel;
        this.header = melraNoHeaderData;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        boolean z;
        MelraNoViewModel viewModel = this.viewModel;
        MelraNoHeaderData header = this.header;
        iu.l_2.f(viewModel, "$viewModel");
        iu.l_2.f(header, "$header");
        // Computed once before any writes and reused as the gate for toggles, partners and their
        // rows.
        boolean hasDefaultPurposes = viewModel.hasPurposes(PurposeConstants.defaultPurposes);
        Boolean isSelected = header.isSelected;
        // The widget's isChecked argument is ignored and the header's stored value decides
        // instead. TRUE gives z = false; FALSE or null gives z = true.
        if (iu.l_2.a(isSelected, Boolean.TRUE)) {
            z = false;
        } else if (iu.l_2.a(isSelected, Boolean.FALSE) || isSelected == null) {
            z = true;
        } else {
            throw new vt.g();
        }

        // Logged with the old header value before anything changes, so the log records the move
        // from isSelected to z.
        viewModel.logger.logSelectAll(header.isSelected, z);
        if (z) {
            for (VendorData vendorData : viewModel.prefs.getVendors()) {
                PurposesCacheHolder purposesCacheHolder = viewModel.prefs;
                int vendorId = vendorData.id;
                boolean enabled;
                // When selecting, a vendor gets consent only if its id is in the prefs' vendor id
                // set and hasPurposeIds accepts its purpose ids. A vendor outside that set is
                // written as false.
                if (purposesCacheHolder.getVendorIds().contains(vendorData.id)) {
                    Iterable purposes = vendorData.purposes;
                    ArrayList<Integer> purposeIds = new ArrayList<>(wt.r_2.H(purposes, 10));
                    for (PurposeData purposeData : (Iterable<PurposeData>) purposes) {
                        purposeIds.add(Integer.valueOf(purposeData.id));
                    }
                    enabled = viewModel.hasPurposeIds(purposeIds);
                } else {
                    enabled = false;
                }
                purposesCacheHolder.setVendorConsent(vendorId, enabled);
            }
        } else {
            // Deselecting only walks the known vendor ids and sets each to false. Unlike the
            // selecting branch, vendors from getVendors that are missing from the id set are left
            // untouched.
            for (Integer num : viewModel.prefs.getVendorIds()) {
                viewModel.prefs.setVendorConsent(num.intValue(), z);
            }
        }

        for (ToggleData toggle : viewModel.prefs.getToggles()) {
            // Toggles and partners turn on only when selecting and the default purposes are held.
            // For example, z true with hasDefaultPurposes false sets every one of them to false.
            viewModel.prefs.setToggle(toggle.id, z && hasDefaultPurposes);
        }

        for (Partner partner : viewModel.prefs.getPartners()) {
            viewModel.prefs.setPartnerConsent(partner.id, z && hasDefaultPurposes);
        }

        // Analytics consents change only when the analytics config is enabled, and each one also
        // needs its own purposes to pass hasPurposes.
        if (viewModel.settings.getAnalyticsConfig().isEnabled()) {
            Iterator<AnalyticsData> analyticsIterator = viewModel.prefs.getAnalytics().iterator();
            while (analyticsIterator.hasNext()) {
                AnalyticsData analyticsData = analyticsIterator.next();
                PurposesCacheHolder purposesCacheHolder2 = viewModel.prefs;
                purposesCacheHolder2.setAnalyticsConsent(analyticsData, z && viewModel.hasPurposes(analyticsData.getPurposes()));
            }

            // Legitimate interest for analytics is only ever set to true here, so deselecting
            // leaves the existing values as they are.
            if (z) {
                for (AnalyticsData analyticsData2 : viewModel.prefs.getLegitimateInterestAnalytics()) {
                    viewModel.prefs.setAnalyticsLegitimateInterest(analyticsData2, true);
                }
            }
        }

        // This second pass copies the new consent state into each displayed row by row type. Rows
        // of any other type keep their values.
        Iterator iterator = viewModel.items.iterator();
        while (true) {
            xt.a_2.a_3 itemIterator = (xt.a_2.a_3)iterator;
            if (!itemIterator.hasNext()) {
                break;
            }

            ExpandableItem expandableItem = (ExpandableItem)itemIterator.next();
            if (expandableItem instanceof MelraNoHeaderData) {
                ((MelraNoHeaderData)expandableItem).isSelected = z;
            } else if (expandableItem instanceof PrefsItem) {
                PrefsItem prefsItem = (PrefsItem)expandableItem;
                // Vendor rows read back the consent map after the writes above, so each row
                // matches what was stored for its vendor id.
                prefsItem.selected = viewModel.prefs.getVendorConsents()
                        .get(prefsItem.vendor.id);
            } else if (expandableItem instanceof ItemData) {
                ItemData itemData = (ItemData)expandableItem;
                itemData.selected = z && hasDefaultPurposes;
            } else if (expandableItem instanceof PartnerItem) {
                PartnerItem partnerItem = (PartnerItem)expandableItem;
                partnerItem.selected = z && hasDefaultPurposes;
            } else if (expandableItem instanceof PurposeLearnMoreItem) {
                PurposeLearnMoreItem purposeLearnMoreItem = (PurposeLearnMoreItem)expandableItem;
                // Purpose rows are filled from the purpose consent and legitimate interest maps,
                // which this listener never writes. A missing id reads as false.
                Boolean b2 = (Boolean) viewModel.prefs.getPurposeConsents().get(purposeLearnMoreItem.purposeId);
                purposeLearnMoreItem.selected = b2 != null ? b2.booleanValue() : false;
                b2 = (Boolean) viewModel.prefs.getPurposeLegitimateInterests().get(purposeLearnMoreItem.purposeId);
                purposeLearnMoreItem.legitimateInterest = b2 != null ? b2.booleanValue() : false;
            }
        }

        // Called once after all row fields are set, so the refresh sees one consistent state.
        viewModel.updateItems();
    }
}
