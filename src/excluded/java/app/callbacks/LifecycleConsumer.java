/*
 * A Consumer whose kind picks one of thirteen actions on the accepted object. The actions cover
 * browser back navigation, the process lifecycle listener, interstitial and MRAID callbacks,
 * several dependency registrations, a companion parse error and VAST player events. Each branch
 * casts the argument to the type it needs, so the object must match the kind. Kinds 0 to 11 have
 * their own branch, while 12 and any unmatched value call clear on field g of a video player
 * object.
 */
package app.callbacks;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class LifecycleConsumer implements Consumer {
    public final int kind;

    public LifecycleConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                // requireNonNull rejects a null e before goBack runs. ReleaseConsumer kind 0 and
                // ViewEventConsumer2 kind 1 use the same guard before calling reload and onPause.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2)o).b.e).goBack();
                return;
            }
            case 1: {
                ((ProcessLifecycleOwner.Listener)o).onLastActivityStopped();
                return;
            }
            case 2: {
                OMViewabilityPlugin.d((DiRegistry)o);
                return;
            }
            case 3: {
                DiAdQualityViolationReporterLayer.b((DiRegistry)o);
                return;
            }
            case 4: {
                ((InterstitialAdBaseDelegate)o).onActivityFinishing();
                return;
            }
            case 5: {
                InterstitialAdBaseDelegate.j((Consumer)o);
                return;
            }
            case 6: {
                RichMediaLightModuleInterface.b((DiRegistry)o);
                return;
            }
            case 7: {
                MraidInteractor.k((MraidInteractor.Callback)o);
                return;
            }
            case 8: {
                ((MraidInteractor.Callback)o).processVisibilityParamsCheck();
                return;
            }
            case 9: {
                VideoModuleInterface.O((DiRegistry)o);
                return;
            }
            case 10: {
                CompanionParser.h((ParseError)o);
                return;
            }
            case 11: {
                ((VastVideoPlayer.EventListener)o).onResumed();
                return;
            }
            default: {
                ((com.smaato.sdk.video.vast.vastplayer.b_2)o).g.clear();
            }
        }
    }
}
