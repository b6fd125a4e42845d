/*
 * A Consumer whose kind selects one of eight branches for the accepted object. The branches
 * include clearing a browser object's f field, viewability and MRAID callbacks, a dependency
 * registration, parse error handling, and VAST player and element listener events. Branches cast
 * the argument to their own types, so it must match the kind.
 */
package app.callbacks;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class MixedEventConsumer implements Consumer {
    public final int kind;

    public MixedEventConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        // There is no case 0, so kind 0 runs the default render-process-gone branch, as do kinds
        // above 7 and negatives.
        switch (this.kind) {
            case 1: {
                ((com.smaato.sdk.core.browser.a_2)o).f = null;
                return;
            }
            case 2: {
                ((ViewabilityTracker)o).trackLoaded();
                return;
            }
            case 3: {
                MraidInteractor.H((MraidInteractor.Callback)o);
                return;
            }
            case 4: {
                VideoModuleInterface.U((DiRegistry)o);
                return;
            }
            case 5: {
                AdParser.b((ParseError)o);
                return;
            }
            case 6: {
                final ParseError parseError = (ParseError)o;
                return;
            }
            case 7: {
                ((VastVideoPlayer.EventListener)o).onAdError();
                return;
            }
            default: {
                ((VastElementPresenter.Listener)o).onRenderProcessGone();
            }
        }
    }
}
