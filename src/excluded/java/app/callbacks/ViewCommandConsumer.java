/*
 * Applies one fixed UI or player action to whatever object accept receives, with the action chosen
 * by the index given at construction. Each branch casts the argument to the expected type. It then
 * either calls one method on it, such as closing the browser, showing a button or notifying a
 * presenter, or passes it to a static helper. There is no case 1, so index 1 runs the default
 * branch, which treats the argument as a VastElementPresenter.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageButton;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$a;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewCommandConsumer implements Consumer {
    /**
     * Fixed at construction. It must match the argument type, or the cast in the selected branch
     * throws ClassCastException.
     */
    public final int caseIndex;

    public ViewCommandConsumer(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void accept(final Object it) {
        switch (caseIndex) {
            case 0: {
                final var _this = (BrowserView) it;
                _this.closeBrowser();
                break;
            }
            case 2: {
                final View button = (ImageButton) it;
                // the static field is read, its value is not used
                final int ignored = InterstitialAdActivity$a.d;
                // The button is made visible on every call; setting VISIBLE when it is already
                // visible changes nothing.
                button.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                final var processing = (Consumer) it;
                InterstitialAdBaseDelegate.e(processing);
                break;
            }
            case 4: {
                final var registry = (DiRegistry) it;
                RichMediaLightModuleInterface.l(registry);
                break;
            }
            case 5: {
                final var whateverConsumer = (Consumer) it;
                // Feeds the single shared Whatever.INSTANCE into the received consumer, which
                // triggers it with no data that differs from call to call.
                whateverConsumer.accept(Whatever.INSTANCE);
                break;
            }
            case 6: {
                final var callback = (RichMediaWebView.Callback) it;
                callback.onError();
                break;
            }
            case 7: {
                final var registry = (DiRegistry) it;
                VideoModuleInterface.N(registry);
                break;
            }
            case 8: {
                final var eventListener = (VastVideoPlayer.EventListener) it;
                eventListener.onSkipped();
                break;
            }
            case 9: {
                final var _this = (VastVideoAdPlayerView) it;
                // Always passes false; this branch never passes true to showProgressIndicator.
                _this.showProgressIndicator(false);
                break;
            }
            case 10: {
                final var view = (com.smaato.sdk.video.vast.vastplayer.b_2.a_2) it;
                view.onVideoPaused();
                break;
            }
            case 11: {
                final var _this = (VideoPlayerView) it;
                // The incoming view is not called directly; it goes to a static helper of
                // VastVideoAdPlayerView.
                VastVideoAdPlayerView.a(_this);
                break;
            }
            case 12: {
                final var presenter = (VastElementPresenter) it;
                presenter.onContentLoaded();
                break;
            }
            // Reached by index 1, by 13, and by any other value that has no case of its own.
            default: {
                final var presenter = (VastElementPresenter) it;
                presenter.onRenderProcessGone();
                break;
            }
        }
    }
}
