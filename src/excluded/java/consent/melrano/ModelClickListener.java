/*
 * Dispatches a view click by kind. Kind 0 toggles a feature row's expanded state, and kind 1 opens
 * the details of the purpose behind a purpose row. Any other kind passes the stored target, a
 * String and the view to a static method on MRAIDView.
 */
package consent.melrano;

import android.view.View;

import iu.l_2;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class ModelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object target2;

    /**
     * For kinds 0 and 1, obj is the view model and obj2 the row item. Other kinds need an
     * MRAIDView and a String. Any mismatch throws ClassCastException in onClick.
     */
    public ModelClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.target2 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MelraNoViewModel viewModel = (MelraNoViewModel) this.target;
                FeatureItemData featureItemData = (FeatureItemData) this.target2;
                l_2.f(viewModel, "$viewModel");
                l_2.f(featureItemData, "$item");
                viewModel.toggleExpanded(featureItemData);
                return;
            case 1:
                MelraNoViewModel viewModel2 = (MelraNoViewModel) this.target;
                PurposeItemData purposeItemData = (PurposeItemData) this.target2;
                int i = PurposeViewHolder.viewType;
                l_2.f(viewModel2, "$viewModel");
                l_2.f(purposeItemData, "$item");
                viewModel2.openPurposeDetails(purposeItemData.purposeData);
                return;
            default:
                MRAIDView.g((MRAIDView) this.target, (String) this.target2, view);
                return;
        }
    }
}
