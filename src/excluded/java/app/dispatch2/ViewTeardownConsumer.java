/*
 * Integer-coded one-argument dispatch like its siblings, here gathering mostly stop-and-close
 * operations. These include failing a banner load as unloaded, hiding progress indicators,
 * stopping viewability tracking, reporting an ad closed, detaching a VAST element view and
 * signalling that the last activity stopped. A few codes instead pass a DiRegistry to static setup
 * helpers or run an accepted Runnable. No state is shared beyond the code, and values outside 0–15
 * detach a VastElementPresenter.
 */
package app.dispatch2;

import android.widget.ProgressBar;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreLightModuleInterface;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewTeardownConsumer implements Consumer {

    public final int action;

    public ViewTeardownConsumer(final int action) {
        this.action = action;
    }

    @Override
    public final void accept(final Object value) {
        switch (action) {
            // Uses the fixed AD_UNLOADED error, and the banner is not checked before the call.
            case 0: ((BannerView) value).onAdFailedToLoad(BannerError.AD_UNLOADED); break;
            case 1: AdLoader.e((AdLoader.d_2) value); break;
            case 2: SmaatoSdkBrowserActivity.h((ProgressBar) value); break;
            case 3: CoreLightModuleInterface.n((DiRegistry) value); break;
            case 4: ((ProcessLifecycleOwner.Listener) value).onLastActivityStopped(); break;
            // Codes 5, 8, 12 and 13 all run the accepted Runnable synchronously on the calling
            // thread.
            case 5: ((Runnable) value).run(); break;
            case 6: DiWebViewLayer.b((DiRegistry) value); break;
            // Codes 7 and 9 both pass false, hiding the indicator on an image content view.
            case 7: ((StaticImageAdContentView) value).showProgressIndicator(false); break;
            case 8: ((Runnable) value).run(); break;
            case 9: ((StaticImageAdContentView) value).showProgressIndicator(false); break;
            case 10: ((ViewabilityTracker) value).stopTracking(); break;
            case 11: ((BannerAdPresenter.Listener) value).onAdClosed(); break;
            case 12: ((Runnable) value).run(); break;
            case 13: ((Runnable) value).run(); break;
            case 14: ((RichMediaAdContentView) value).showProgressIndicator(false); break;
            case 15: DiMacros.o((DiRegistry) value); break;
            // Every code outside 0–15 detaches the view from the accepted VastElementPresenter.
            default: ((VastElementPresenter) value).detachView(); break;
        }
    }
}
