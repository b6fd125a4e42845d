/*
 * Dispatches a view click by the kind fixed at construction. Kind 0 asks the view model to open
 * the details screen for a feature row. Every other kind passes the two stored objects and the
 * clicked view to a static method on Ad.
 */
package consent.melrano;

import android.view.View;

import iu.l_2;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object target2;

    /**
     * The types expected in obj and obj2 depend on i. A mismatch shows up only when the click
     * arrives, as a ClassCastException.
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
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
                viewModel.openPurposeDetails(featureItemData.featureData);
                return;
            default:
                Ad.d((PNAPIContentInfoView) this.target, (ContentInfoIconAction) this.target2, view);
                return;
        }
    }
}
