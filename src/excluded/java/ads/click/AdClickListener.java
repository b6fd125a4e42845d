/*
 * Routes a click to one of five handlers chosen by the kind given at construction, casting the
 * stored target to the matching type. The target must agree with the kind, or the cast fails.
 */
package ads.click;

import android.view.View;

import com.smaato.sdk.interstitial.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.yahoo.ads.vastcontroller.VASTVideoView;

import es.m_2;

import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

import yr.l_2;

public final class AdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Kind 0 calls the consent fragment's binding delegate and ignores the view; kinds 1 and 2
        // pass the target and view to static handlers, kind 3 passes only the target, and every
        // other value, negatives included, reaches ViewControllerVast.
        switch (kind) {
            case 0:
                ConsentRequestFragment consentRequestFragment = (ConsentRequestFragment) this.target;
                m_2<Object>[] kPropertyArr = ConsentRequestFragment.bindingProperties;
                l_2.f(consentRequestFragment, "this$0");
                consentRequestFragment.getBindingDelegate().onClick();
                return;
            case 1:
                InterstitialAdActivity.b((InterstitialAdActivity) this.target, view);
                return;
            case 2:
                NativeAdRendererImpl.a((NativeAdRendererImpl) this.target, view);
                return;
            case 3:
                VASTVideoView.a((VASTVideoView) this.target);
                return;
            default:
                ViewControllerVast.a((ViewControllerVast) this.target, view);
                return;
        }
    }

    public final int kind;
    public final Object target;

    public AdClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
