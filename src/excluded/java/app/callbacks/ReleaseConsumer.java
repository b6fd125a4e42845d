/*
 * A Consumer whose kind picks one of ten actions on the accepted object. The actions run from
 * reloading a browser and running a Runnable to interstitial close, MRAID collapse, dependency
 * registrations, player unmute, showing a progress indicator and releasing a video player.
 * Branches cast the argument to their own types, so it must match the kind. Kind 9 and any other
 * unmatched value take the release path.
 */
package app.callbacks;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class ReleaseConsumer implements Consumer {
    public final int kind;

    public ReleaseConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2)o).b.e).reload();
                return;
            }
            // Kinds 1 and 3 both just run the argument as a Runnable and behave the same.
            case 1: {
                ((Runnable)o).run();
                return;
            }
            case 2: {
                ((InterstitialAdBaseDelegate)o).onCloseClicked();
                return;
            }
            case 3: {
                ((Runnable)o).run();
                return;
            }
            case 4: {
                ((MraidInteractor.Callback)o).processCollapse();
                return;
            }
            case 5: {
                DiMacros.o((DiRegistry)o);
                return;
            }
            case 6: {
                DiPlayerLayer.s((DiRegistry)o);
                return;
            }
            case 7: {
                ((VastVideoPlayer.EventListener)o).onUnmute();
                return;
            }
            case 8: {
                ((VastVideoAdPlayerView)o).showProgressIndicator(true);
                return;
            }
            default: {
                final com.smaato.sdk.video.vast.vastplayer.b_2 videoPlayer = (com.smaato.sdk.video.vast.vastplayer.b_2)o;
                // onNotNull hands field e to a BrowserCommandConsumer of kind 12 only when e is
                // present, and the rest of the teardown runs either way.
                Objects.onNotNull(videoPlayer.e, new BrowserCommandConsumer(12));
                videoPlayer.g.clear();
                // stop is called before release on field a. The clear of g just above is the same
                // step that LifecycleConsumer's default branch performs on its own.
                videoPlayer.a.stop();
                videoPlayer.a.release();
            }
        }
    }
}
