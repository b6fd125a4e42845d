/*
 * Routes accept calls from the SDK's Consumer interface to one of several actions, chosen by a
 * kind number fixed at construction. Each branch casts the bound target and the incoming value to
 * the types it needs. It then forwards them to a static helper, invokes a listener callback, or
 * sets a field on a VAST model builder. For listener kinds, the bound side is the listener and the
 * ad arrives as the value. That lets one instance notify a fixed listener about any ad passed in.
 */
package fp;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

// Forwards the accepted value, together with a bound target, to the action selected by kind.
public final class ObserverDispatchConsumer implements Consumer {
    /**
     * Values 0 to 14 have explicit branches. Every other value reaches the default, which needs a
     * VastElementPresenterImpl target and a VastElementException value.
     */
    public final int kind;
    public final Object target;

    public ObserverDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                ((BannerView.EventListener) this.target).onAdTTLExpired((BannerView) value);
                return;
            case 1:
                AndroidXLifecycle.c((AndroidXLifecycle) this.target, (Lifecycle.Observer) value);
                return;
            case 2:
                // Kind 2 binds a Boolean flag when the instance is created and pairs it with each
                // incoming Consumer.
                SmaatoSdkViewModel.e((Boolean) this.target, (Consumer) value);
                return;
            case 3:
                EventListenerNotifications.a((EventListenerNotifications) this.target, (EventListener) value);
                return;
            case 4:
                ((EventListener) this.target).onAdTTLExpired((InterstitialAd) value);
                return;
            case 5:
                NativeAdRendererImpl.c((NativeAdRendererImpl) this.target, (RichMediaAdContentView) value);
                return;
            case 6:
                // The interstitial EventListener is the imported one, so the rewarded listener
                // type is written out in full here and in kind 7.
                RewardedAdEventListenerNotifications.i((RewardedAdEventListenerNotifications) this.target,
                        (com.smaato.sdk.rewarded.EventListener) value);
                return;
            case 7:
                ((com.smaato.sdk.rewarded.EventListener) this.target).onAdStarted((RewardedInterstitialAd) value);
                return;
            case 8:
                MraidPresenterImpl.c((MraidPresenterImpl) this.target, (RichMediaAdContentView) value);
                return;
            case 9:
                VideoModuleInterface.L((VideoModuleInterface) this.target, (DiRegistry) value);
                return;
            // Kinds 10 to 14 set VAST builder fields. Kinds 10 and 14 take a Boolean, and 11 to 13
            // take a String.
            case 10:
                ((Ad.Builder) this.target).setConditionalAd((Boolean) value);
                return;
            case 11:
                ((AdSystem.Builder) this.target).setServerName((String) value);
                return;
            case 12:
                ((Icon.Builder) this.target).setApiFramework((String) value);
                return;
            case 13:
                ((VastBeacon.Builder) this.target).setUri((String) value);
                return;
            case 14:
                ((Wrapper.Builder) this.target).setFollowAdditionalWrappers((Boolean) value);
                return;
            default:
                ((VastElementPresenterImpl) this.target).onError((VastElementException) value);
                return;
        }
    }
}
