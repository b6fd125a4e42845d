/*
 * Shares one click class across three uses: an item row in the consent prefs list, a purpose row
 * in the purposes list and a snackbar action. Both row kinds only report the bound item to their
 * view model's onItemClicked. The snackbar kind delegates to a static Snackbar method.
 */
package app.consent.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import consent.melrano.PurposeItemData;
import consent.melrano.PurposesAdapter;
import consent.melrano.PurposesViewModel;

/**
 * Kind 0 expects an MelraNoViewModel with ItemData, and 1 a PurposesViewModel with
 * PurposeItemData. Any other kind expects a Snackbar and a View.OnClickListener, handed on with
 * the view.
 */
public final class SnackbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    /**
     * Kind comes first here. Target and item are untyped, so a wrong pairing shows up only as a
     * ClassCastException on click.
     */
    public SnackbarClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MelraNoViewModel viewModel = (MelraNoViewModel) this.target;
                ItemData item = (ItemData) this.item;
                iu.l_2.f(viewModel, "$viewModel");
                iu.l_2.f(item, "$item");
                viewModel.onItemClicked(item);
                return;
            case 1:
                PurposesViewModel viewModel2 = (PurposesViewModel) this.target;
                PurposeItemData item2 = (PurposeItemData) this.item;
                int i = PurposesAdapter.PurposeItemViewHolder.classInit;
                iu.l_2.f(viewModel2, "$viewModel");
                iu.l_2.f(item2, "$item");
                viewModel2.onItemClicked(item2);
                return;
            default:
                Snackbar.a((Snackbar) this.target, (View.OnClickListener) this.item, view);
                return;
        }
    }
}
