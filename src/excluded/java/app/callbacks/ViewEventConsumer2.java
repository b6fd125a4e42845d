/*
 * A Consumer whose kind picks one of twelve actions on the accepted object. The actions are
 * calling onPause on a browser object's e field, stopping viewability tracking, MRAID and rich
 * media callbacks, a media file parse error, dependency registrations, VAST player events,
 * toggling player volume, or forwarding a configuration change to an element presenter. Branches
 * cast the argument to their own types, so the object must match the kind.
 */
package app.callbacks;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewEventConsumer2 implements Consumer {
    public final int kind;

    public ViewEventConsumer2(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        // There is no case 0, so kind 0 goes to the default onConfigurationChanged branch, along
        // with kinds above 11 and negatives.
        switch (this.kind) {
            case 1: {
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2)o).b.e).onPause();
                return;
            }
            case 2: {
                ((ViewabilityTracker)o).stopTracking();
                return;
            }
            case 3: {
                RichMediaLightModuleInterface.p((DiRegistry)o);
                return;
            }
            case 4: {
                MraidInteractor.o((MraidInteractor.Callback)o);
                return;
            }
            case 5: {
                ((MraidInteractor.Callback)o).processVisibilityParamsCheck();
                return;
            }
            case 6: {
                ((RichMediaWebView.Callback)o).onRenderProcessGone();
                return;
            }
            case 7: {
                MediaFileParser.d((ParseError)o);
                return;
            }
            case 8: {
                DiMacros.c((DiRegistry)o);
                return;
            }
            case 9: {
                ((VastVideoPlayer.EventListener)o).onAdClick();
                return;
            }
            case 10: {
                ((VastVideoPlayer.EventListener)o).onVideoImpression();
                return;
            }
            case 11: {
                // Toggles between muted and full volume
                final com.smaato.sdk.video.vast.vastplayer.b_2 videoPlayer = (com.smaato.sdk.video.vast.vastplayer.b_2)o;
                // Only an exact 0.0f counts as muted. A volume of 0.0 becomes 1.0, while any other
                // level, such as 0.4, becomes 0.0 rather than rising to full.
                final boolean b = videoPlayer.a.getCurrentVolume() == 0.0f;
                float volume;
                if (b) {
                    volume = 1.0f;
                }
                else {
                    volume = 0.0f;
                }
                videoPlayer.a.setVolume(volume);
                return;
            }
            default: {
                ((VastElementPresenter)o).onConfigurationChanged();
            }
        }
    }
}
