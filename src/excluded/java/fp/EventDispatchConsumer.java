/*
 * Turns one Consumer class into many callbacks, chosen by an integer kind fixed when the instance
 * is created. On accept, the bound target and the incoming value are cast to the types that kind
 * needs. Most kinds pass both to a static helper or call a listener or builder method directly.
 * Which side is bound varies: some kinds bind a listener and receive the ad, others bind the ad
 * and receive the listener. Because nothing is stored after construction, one instance can be
 * reused for repeated notifications.
 */
package fp;

import android.app.Dialog;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.List;

// Forwards the accepted value, together with a bound target, to the action selected by kind.
public final class EventDispatchConsumer implements Consumer {
    /**
     * Values 0 to 16 name explicit branches. Anything else runs the default branch, which expects
     * a String target and a VastElementPresenter.Listener value.
     */
    public final int kind;
    /**
     * Its role flips between kinds: for kind 0 it is the banner listener, while for kind 6 it is
     * the interstitial ad itself.
     */
    public final Object target;

    public EventDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            // The listener is bound, so this instance reports a load for whatever BannerView it
            // receives.
            case 0:
                ((BannerView.EventListener) this.target).onAdLoaded((BannerView) value);
                return;
            case 1:
                SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) this.target, (com.smaato.sdk.core.browser.a_2) value);
                return;
            case 2:
                ActivityLifecycle.b((ActivityLifecycle) this.target, (Lifecycle.Observer) value);
                return;
            case 3:
                LifecycleAdapter.f((LifecycleAdapter) this.target, (Lifecycle.Observer) value);
                return;
            case 4:
                // Here the bound object is itself a Consumer, passed with the incoming Throwable
                // to the repository helper.
                SmaatoSdkRepository.c((Consumer) this.target, (Throwable) value);
                return;
            case 5:
                SmaatoSdkViewModel.d((SmaatoSdkViewModel) this.target, (String) value);
                return;
            case 6:
                // The ad is bound and the listener arrives as the value, so one instance reports
                // the same ad's impression to whichever listener it is given.
                InterstitialAd interstitialAd = (InterstitialAd) this.target;
                ((EventListener) value).onAdImpression(interstitialAd);
                return;
            case 7:
                EventListenerNotifications.f((EventListenerNotifications) this.target, (EventListener) value);
                return;
            case 8:
                // Kind 8 dismisses the incoming dialog first and then sets field a on the target
                // to null. If dismiss throws, the field is left unchanged.
                com.smaato.sdk.richmedia.widget.e_2 view = (com.smaato.sdk.richmedia.widget.e_2) this.target;
                Dialog dialog = (Dialog) value;
                // Forces a NullPointerException on a null target before any dismissal happens.
                view.getClass();
                dialog.dismiss();
                view.a = null;
                return;
            case 9:
                RichMediaAdContentView.h((RichMediaAdContentView) this.target, (ResizeManager) value);
                return;
            // Kinds 10 to 16 pass the value to a VAST builder setter. The value type differs by
            // kind: Integer for 10, Boolean for 14, List for 16 and String for the rest.
            case 10:
                ((Ad.Builder) this.target).setSequence((Integer) value);
                return;
            case 11:
                ((AdSystem.Builder) this.target).setVersion((String) value);
                return;
            case 12:
                ((Icon.Builder) this.target).setOffset((String) value);
                return;
            case 13:
                ((Linear.Builder) this.target).setSkipOffset((String) value);
                return;
            case 14:
                ((MediaFile.Builder) this.target).setMaintainAspectRatio((Boolean) value);
                return;
            case 15:
                ((VastBeacon.Builder) this.target).setId((String) value);
                return;
            case 16:
                ((Wrapper.Builder) this.target).setCreatives((List) value);
                return;
            // The default branch covers kind 17 and any unlisted number. It passes the bound
            // String and the incoming listener to the presenter helper.
            default:
                VastElementPresenterImpl.c((String) this.target, (VastElementPresenter.Listener) value);
                return;
        }
    }
}
