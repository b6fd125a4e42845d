/*
 * Dispatches clicks by the kind fixed at construction. Kind 0 reports a vendor prefs row click to
 * the MelraNoViewModel. Kind 1 toggles a purpose item's expanded flag and asks the
 * PurposesViewModel to refresh. Any other kind hands the content info view, its icon action and
 * the clicked view to a static method of Ad.
 */
package app.consent.ui;

import android.view.View;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import consent.melrano.PurposeItemData;
import consent.melrano.PurposesViewModel;
import consent.melrano.PurposeViewHolder;

public final class ContentInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ContentInfoClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MelraNoViewModel viewModel = (MelraNoViewModel) this.target;
                PrefsItem item = (PrefsItem) this.item;
                iu.l_2.f(viewModel, "$viewModel");
                iu.l_2.f(item, "$item");
                viewModel.onItemClicked(item);
                return;

            case 1:
                PurposesViewModel viewModel2 = (PurposesViewModel) this.target;
                PurposeItemData item2 = (PurposeItemData) this.item;
                int i = PurposeViewHolder.classInit;
                iu.l_2.f(viewModel2, "$viewModel");
                iu.l_2.f(item2, "$item");
                // XOR with true flips the flag in place. updateItems runs after it, so the refresh
                // sees the new expanded state.
                item2.expanded ^= true;
                viewModel2.updateItems();
                return;

            default:
                Ad.e((PNAPIContentInfoView) this.target, (ContentInfoIconAction) this.item, view);
                return;
        }
    }
}
