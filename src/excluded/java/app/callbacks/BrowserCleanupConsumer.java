/*
 * A single Consumer class whose integer kind picks one of fourteen actions on the accepted object.
 * The actions range from web view teardown and closing a browser to dependency registrations and
 * video player events. The caller must pass an object of the type the chosen branch casts to, or a
 * ClassCastException is thrown. Kinds 0 through 12 each have their own branch, and 13 or any other
 * unmatched value, negatives included, shows the player view's progress indicator.
 */
package app.callbacks;

import android.webkit.WebView;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class BrowserCleanupConsumer implements Consumer {
    public final int kind;

    public BrowserCleanupConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView)o);
                return;
            }
            case 1: {
                final com.smaato.sdk.core.browser.a_2 browser = (com.smaato.sdk.core.browser.a_2)o;
                // Nothing happens unless field f is set; with f null the URL is not handed on and
                // the browser is not closed.
                if (browser.f != null) {
                    final BrowserModel model = browser.b;
                    // A missing g only logs an internal error and does not throw. The null check
                    // below then skips both the background URL handling and the close call, so the
                    // browser stays open.
                    if (model.g == null) {
                        model.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                    }
                    final String url = model.g;
                    if (url != null) {
                        browser.d.handleUrlOnBackGround(url, null, null);
                        // closeBrowser runs only after the URL has been passed on, and only when a
                        // URL was present.
                        browser.f.closeBrowser();
                    }
                }
                return;
            }
            case 2: {
                MvvmCommonInterface.a((DiRegistry)o);
                return;
            }
            case 3: {
                ((ViewVisibilityObserver)o).finishObserving();
                return;
            }
            case 4: {
                IahbModuleInterface.b((DiRegistry)o);
                return;
            }
            case 5: {
                InterstitialAdBaseDelegate.k((Consumer)o);
                return;
            }
            case 6: {
                MraidJsMethods.h((BiConsumer)o);
                return;
            }
            case 7: {
                MraidInteractor.r((MraidInteractor.Callback)o);
                return;
            }
            case 8: {
                ((OrientationChangeWatcher.Listener)o).onOrientationChange();
                return;
            }
            case 9: {
                VideoModuleInterface.y((DiRegistry)o);
                return;
            }
            case 10: {
                DiPlayerLayer.l((DiRegistry)o);
                return;
            }
            case 11: {
                ((VastVideoPlayer.EventListener)o).onCompanionShown();
                return;
            }
            case 12: {
                ((VastVideoPlayer.EventListener)o).onComplete();
                return;
            }
            // This passes true. ReleaseConsumer kind 8 makes the same call, while
            // PlayerEventConsumer kind 14 passes false to hide the indicator.
            default: {
                ((VastVideoAdPlayerView)o).showProgressIndicator(true);
            }
        }
    }
}
