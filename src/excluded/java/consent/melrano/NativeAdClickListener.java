/*
 * Handles a view click by kind. Kind 0 forwards the click on the fragment to its view model's
 * onBackPressed. Any other kind passes the stored target and the view to a static method on
 * NativeAdRendererImpl.
 */
package consent.melrano;

import android.view.View;

import com.smaato.sdk.nativead.view.NativeAdRendererImpl;

import iu.l_2;

public final class NativeAdClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NativeAdClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MelraNoFragment melraNoFragment = (MelraNoFragment) this.target;
                l_2.f(melraNoFragment, "this$0");
                melraNoFragment.getViewModel().onBackPressed();
                return;
            default:
                NativeAdRendererImpl.a((NativeAdRendererImpl) this.target, view);
                return;
        }
    }
}
