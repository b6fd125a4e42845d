/*
 * Another integer-coded one-argument dispatcher: the constructor fixes a code, and accept casts
 * its argument to that code's expected type before invoking one method. The branches report banner
 * loads, impressions, unmute and MRAID visibility checks, and register ad-layer and configuration
 * bindings through DiRegistry helpers. One branch clears a browser presenter's f reference, and
 * another flags a JavaScript confirm dialog as an ad violation. Codes outside 0–12 destroy a
 * VisibilityTracker.
 */
package app.dispatch2;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.DiAdLayer;
import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.config.DiConfiguration;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.tracker.VisibilityTracker;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;

public final class VisibilityActionConsumer implements Consumer {

    public final int action;

    public VisibilityActionConsumer(final int action) {
        this.action = action;
    }

    @Override
    public final void accept(final Object value) {
        switch (action) {
            case 0: ((BannerView) value).onAdLoaded(); break;
            case 1: DiAdLayer.q((DiRegistry) value); break;
            case 2: ((BrowserModel.Callback) value).onRenderProcessGone(); break;
            // Clearing f disables RegistryActionConsumer action 2 for this presenter, because that
            // branch does nothing while f is null.
            case 3: ((com.smaato.sdk.core.browser.a_2) value).f = null; break;
            case 4: DiConfiguration.a((DiRegistry) value); break;
            case 5: ((ImageAdInteractor.Callback) value).onImpressionTriggered(); break;
            case 6: ((Runnable) value).run(); break;
            case 7: ((MraidInteractor.Callback) value).processVisibilityParamsCheck(); break;
            // Passes the single Whatever.INSTANCE object as the argument, so no other data reaches
            // the consumer.
            case 8: ((Consumer) value).accept(Whatever.INSTANCE); break;
            case 9: {
                final RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                // Follows the same pattern as RegistryActionConsumer action 10 but uses the
                // JS_CONFIRM_DIALOG tag. The static field read is discarded.
                int ignored = RichMediaWebView$c.b;
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                break;
            }
            case 10: MediaFileParser.d((ParseError) value); break;
            case 11: ((VastVideoPlayer.EventListener) value).onUnmute(); break;
            case 12: ((VastVideoPlayerView) value).showProgressIndicator(false); break;
            // Every code outside 0–12 destroys the accepted VisibilityTracker.
            default: ((VisibilityTracker) value).destroy(); break;
        }
    }
}
