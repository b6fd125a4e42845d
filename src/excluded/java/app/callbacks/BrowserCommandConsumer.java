/*
 * Runs one of fifteen actions on the object passed to accept, with the action fixed by the index
 * given at construction. Each branch casts the argument to the type it expects, then either calls
 * a method on it or hands it to a static helper. An index that does not match the kind of object
 * passed in makes the cast throw ClassCastException. Branch 2 copies the URL held in b.g, the
 * field RedirectLoadConsumer sets on each redirect, to the clipboard and logs it.
 */
package app.callbacks;

import android.content.ClipData;
import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class BrowserCommandConsumer implements Consumer {
    /**
     * Picks the branch of accept and never changes after construction. Values 0 to 13 select their
     * own case; every other value, including negatives, runs the default Runnable branch.
     */
    public final int caseIndex;

    public BrowserCommandConsumer(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void accept(final Object it) {
        switch (caseIndex) {
            case 0: {
                final var registry = (DiRegistry) it;
                DiBrowserLayer.e(registry);
                break;
            }
            case 1: {
                final var progressBar = (ProgressBar) it;
                SmaatoSdkBrowserActivity.h(progressBar);
                break;
            }
            case 2: {
                final var _this = (com.smaato.sdk.core.browser.a_2) it;
                // When no URL is stored, an error is logged and execution still goes on to build
                // the clip from that same field.
                if (_this.b.g == null) {
                    _this.b.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                }
                // The clip label is null, and the text is read from the same b.g field checked
                // above.
                final var clipData =
                        ClipData.newPlainText(null, _this.b.g);
                _this.e.setPrimaryClip(clipData);
                _this.a.debug(LogDomain.BROWSER, "Link copied");
                break;
            }
            case 3: {
                final var failureC = (Consumer) it;
                SmaatoSdkViewModel.f(failureC);
                break;
            }
            case 4: {
                final var registry = (DiRegistry) it;
                DiWebViewLayer.b(registry);
                break;
            }
            case 5: {
                final var failureC = (Consumer) it;
                InterstitialAdBaseDelegate.l(failureC);
                break;
            }
            case 6: {
                final var callback = (MraidInteractor.Callback) it;
                callback.processLoadCompleted();
                break;
            }
            case 7: {
                final var callback = (MraidInteractor.Callback) it;
                callback.processVisibilityParamsCheck();
                break;
            }
            case 8: {
                final var listener = (ClosableView.OnCloseClickListener) it;
                listener.onCloseClick();
                break;
            }
            case 9: {
                final var delegate = (RichMediaWebView.Callback) it;
                // the static field is read, its value is not used
                final int ignored = RichMediaWebView$c.b;
                // Every call reports the same fixed reason tag, with the second argument left
                // empty.
                final var reason = "JS_ON_BEFORE_UNLOAD_DIALOG";
                final var redirect = "";
                delegate.onAdViolation(reason, redirect);
                break;
            }
            case 10: {
                final var progressIndicator = (Runnable) it;
                progressIndicator.run();
                break;
            }
            case 11: {
                final var eventListener = (VastVideoPlayer.EventListener) it;
                eventListener.onMute();
                break;
            }
            case 12: {
                final var view = (com.smaato.sdk.video.vast.vastplayer.b_2.a_2) it;
                view.onVideoSkipped();
                break;
            }
            case 13: {
                final var view = (com.smaato.sdk.video.vast.vastplayer.b_2.a_2) it;
                view.onVideoCompleted();
                break;
            }
            // Reached by index 14 and by any value outside 0 to 13, so an unexpected index runs
            // the argument as a Runnable instead of throwing.
            default: {
                final var resetClosableRunnable = (Runnable) it;
                resetClosableRunnable.run();
                break;
            }
        }
    }
}
