/*
 * Serves three unrelated click handlers chosen by the kind given at construction, casting target
 * and item to the types that kind expects. Kind 0 opens a partner's privacy policy link under a
 * localized title. Kind 1 opens a purpose item's details. Any other kind hands the item to the
 * target's listener field when that field is not null. A target or item of the wrong type for its
 * kind fails with ClassCastException only when clicked.
 */
package app.consent.ui;

import android.view.View;

import com.unity3d.player.R;

import consent.melrano.PurposeItemData;
import consent.melrano.PurposesAdapter;
import consent.melrano.PurposesViewModel;

import com.ironsource.sdk.k.e_2;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ClickActionListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MelraNoViewModel viewModel = (MelraNoViewModel) this.target;
                PartnerItem item = (PartnerItem) this.item;
                iu.l_2.f(viewModel, "$viewModel");
                iu.l_2.f(item, "$item");
                // The title is read from the clicked view's context on each click, so it follows
                // that view's current resources.
                String string = view.getContext().getString(R.string.eb_consent_ads_pref_partner_privacy_policies);
                iu.l_2.e(string, "it.context.getString(\n  \u2026                        )");
                viewModel.openLinkWithTitle(string, item.partner.privacyPolicyUrl);
                return;
            case 1:
                PurposesViewModel viewModel2 = (PurposesViewModel) this.target;
                PurposeItemData item2 = (PurposeItemData) this.item;
                int i = PurposesAdapter.PurposeItemViewHolder.classInit;
                iu.l_2.f(viewModel2, "$viewModel");
                iu.l_2.f(item2, "$item");
                viewModel2.openDetails(item2.details);
                return;
            default:
                e_2 owner = (e_2) this.target;
                e_2.b_2 viewName = (e_2.b_2) this.item;
                iu.l_2.f(owner, "this$0");
                iu.l_2.f(viewName, "$viewName");
                e_2.a_2 listener = owner.a;
                if (listener != null) {
                    listener.a(viewName);
                }
                return;
        }
    }
}
