/*
 * Implements the SDK's single-argument Consumer as a dispatcher over many unrelated callbacks. The
 * kind number set in the constructor decides which branch accept runs. That branch decides how the
 * bound target and the incoming value are cast and combined. Branches cover lifecycle observers,
 * ad listener events, MRAID and video module helpers, and VAST builder setters. The default branch
 * reports a drawing surface to a listener. Nothing is mutated on the instance, so it can be called
 * any number of times.
 */
package fp;

import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import java.util.Map;

// Forwards the accepted value, together with a bound target, to the action selected by kind.
public final class SetterDispatchConsumer implements Consumer {
    /**
     * Values 0 to 17 have explicit branches. Any other value, 18 included, runs the default
     * SurfaceHolder branch.
     */
    public final int kind;
    public final Object target;

    public SetterDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object value) {
        // Used only by the default branch.
        Surface surface;
        switch (this.kind) {
            case 0:
                BannerViewModel.i((BannerViewModel) this.target, (Throwable) value);
                return;
            case 1:
                AndroidXLifecycle.e((AndroidXLifecycle) this.target, (Lifecycle.Observer) value);
                return;
            case 2:
                ProcessLifecycleOwner.b((ProcessLifecycleOwner) this.target, (Handler) value);
                return;
            case 3:
                // The view is bound and the tracker arrives as the value. The helper takes the
                // view first.
                OMTrackingRemoteSource.a((View) this.target, (ViewabilityTracker) value);
                return;
            case 4:
                InterstitialAdActivity.c((InterstitialAdActivity) this.target, (Boolean) value);
                return;
            case 5:
                ((EventListener) this.target).onAdImpression((InterstitialAd) value);
                return;
            case 6:
                // Kind 6 binds a Map and receives a String, then passes them to the helper in the
                // opposite order, with the String first.
                Map map = (Map) this.target;
                RewardedCsmAdLoader.b((String) value, map);
                return;
            case 7:
                ((com.smaato.sdk.rewarded.EventListener) this.target).onAdTTLExpired((RewardedInterstitialAd) value);
                return;
            case 8:
                // The bound volume level is paired with each incoming callback.
                MraidInteractor.E((MraidAudioVolumeLevel) this.target, (MraidInteractor.Callback) value);
                return;
            case 9:
                MraidPresenterImpl.l((MraidPresenterImpl) this.target, (Whatever) value);
                return;
            case 10:
                VideoModuleInterface.C((VideoModuleInterface) this.target, (DiRegistry) value);
                return;
            // Kinds 11 to 17 call VAST builder setters. Kinds 11, 12, 14 and 16 take a String, 13
            // a Float, 15 an Integer and 17 a Boolean.
            case 11:
                ((Ad.Builder) this.target).setAdType((String) value);
                return;
            case 12:
                ((Advertiser.Builder) this.target).setId((String) value);
                return;
            case 13:
                ((Icon.Builder) this.target).setPxRatio((Float) value);
                return;
            case 14:
                ((InLine.Builder) this.target).setAdServingId((String) value);
                return;
            case 15:
                ((MediaFile.Builder) this.target).setBitrate((Integer) value);
                return;
            case 16:
                ((VastTree.Builder) this.target).setVersion((String) value);
                return;
            case 17:
                ((Wrapper.Builder) this.target).setAllowMultipleAds((Boolean) value);
                return;
            default:
                // The default branch binds a SurfaceHolder and receives a listener to notify about
                // its surface.
                SurfaceHolder holder = (SurfaceHolder) this.target;
                VastSurfaceHolder.OnSurfaceAvailableListener listener = (VastSurfaceHolder.OnSurfaceAvailableListener) value;
                surface = holder.getSurface();
                // When the holder returns no surface, the listener is not called at all.
                if (surface != null) {
                    // Width and height come from the surface frame: a frame of 0, 0, 1080, 1920
                    // gives width 1080 and height 1920, passed alongside the surface.
                    Rect surfaceFrame = holder.getSurfaceFrame();
                    listener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                    return;
                }
                return;
        }
    }
}
