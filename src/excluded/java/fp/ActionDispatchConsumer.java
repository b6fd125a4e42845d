/*
 * Lets one class stand in for many small single-argument callbacks. The constructor fixes a target
 * object and a kind number. Each accept call casts the target and the incoming value to the types
 * that kind expects, then hands them to a static helper, a builder setter or a short inline
 * action. No state changes after construction, so one instance can be invoked any number of times.
 * A target or value of the wrong type for the chosen kind makes the cast throw ClassCastException
 * at accept time.
 */
package fp;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;

// Forwards the accepted value, together with a bound target, to the action selected by kind.
public final class ActionDispatchConsumer implements Consumer {
    /**
     * Picks the branch in accept and is fixed at construction. Values 0 to 10 name explicit
     * branches, and any other number, negative ones included, runs the default Wrapper.Builder
     * branch.
     */
    public final int kind;
    /**
     * Its expected type depends on kind, for example a BannerViewModel for kind 0, a String for
     * kind 6 and a builder for kinds 8 onward.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of BoundConsumer's constructor.
     */
    public ActionDispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object value) {
        // No range check is made: kind 42, for example, falls to the default branch and casts the
        // target to Wrapper.Builder.
        switch (this.kind) {
            case 0:
                BannerViewModel.l((BannerViewModel) this.target, (AdResponse) value);
                return;
            case 1:
                AndroidXLifecycle.b((AndroidXLifecycle) this.target, (Lifecycle.Observer) value);
                return;
            case 2:
                InterstitialAdActivity.d((InterstitialAdActivity) this.target, (ViewDelegateStorage) value);
                return;
            case 3:
                NativeAdRendererImpl.b((NativeAdRendererImpl) this.target, (RichMediaAdContentView) value);
                return;
            case 4:
                RewardedAdEventListenerNotifications.c((RewardedAdEventListenerNotifications) this.target, (EventListener) value);
                return;
            case 5:
                // Kind 5 does its work inline. It runs the supplied Runnable, then calls schedule
                // on the enclosing scheduler reached through this$0, so the next run is scheduled
                // only after the current one returns. If run throws, schedule is not reached.
                RepeatableActionScheduler$a action = (RepeatableActionScheduler$a) this.target;
                Runnable runnable = (Runnable) value;
                // getClass() throws NullPointerException for a null target before the runnable
                // runs.
                action.getClass();
                runnable.run();
                action.this$0.schedule();
                return;
            case 6:
                MraidInteractor.e((String) this.target, (MraidInteractor.Callback) value);
                return;
            case 7:
                VideoModuleInterface.t((VideoModuleInterface) this.target, (DiRegistry) value);
                return;
            // Kinds 8 to 11 feed a String into a setter on the bound VAST model builder, and the
            // setter's return value is discarded.
            case 8:
                ((Category.Builder) this.target).setCategoryCode((String) value);
                return;
            case 9:
                ((Tracking.Builder) this.target).setUrl((String) value);
                return;
            case 10:
                ((Verification.Builder) this.target).setVerificationParameters((String) value);
                return;
            default:
                ((Wrapper.Builder) this.target).setBlockedAdCategories((String) value);
                return;
        }
    }
}
