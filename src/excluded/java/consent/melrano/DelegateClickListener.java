/*
 * Routes a view click by the kind fixed at construction. Kind 0 handles a pending back press on
 * the view model. Kinds 1 and 2, and every other kind, hand the stored target and the view to a
 * static method on the target's own class.
 */
package consent.melrano;

import android.view.View;

import ui.base.BaseViewModel;

import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

import iu.l_2;

import app.navigation2.NavigatorHost;

public final class DelegateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Argument order is target first, then kind. The target must have the type its kind casts to,
     * or onClick throws ClassCastException.
     */
    public DelegateClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseViewModel baseViewModel = (MelraNoViewModel) this.target;
                l_2.f(baseViewModel, "$viewModel");
                // The flag is cleared before navigating back, so a second click does not navigate
                // again. Without a pending back press the click does nothing.
                if (baseViewModel.backPressPending) {
                    baseViewModel.backPressPending = false;
                    ((NavigatorHost) baseViewModel.navigator).controller.navigateBack();
                    return;
                }
                return;
            case 1:
                MraidAdRenderer.g((MraidAdRenderer) this.target, view);
                return;
            case 2:
                SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate) this.target, view);
                return;
            default:
                InterstitialAdActivity.b((InterstitialAdActivity) this.target, view);
                return;
        }
    }
}
