/*
 * Performs one fixed action on the accepted value itself, selected by an integer kind given at
 * construction. Unlike the sibling consumers, it stores no receiver, so each branch casts only the
 * argument and then calls it or passes it on. Actions include destroying network events, tearing
 * down a WebView, firing a timer listener and registering into a DiRegistry.
 */
package callbacks2;

import android.webkit.WebView;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.ub.DiUnifiedBidding;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.notifier.Timer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView.c;
import com.smaato.sdk.video.vast.player.DiPlayerLayer;

public final class NetworkEventConsumer implements Consumer<Object> {

    /**
     * Kinds 0 through 7 have their own cases; every other value takes the default branch, which
     * expects a DiRegistry.
     */
    public final int kind;

    public NetworkEventConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * The parameter is named view, but its required type depends on kind: a WebView only for kind
     * 1, and other objects elsewhere.
     */
    @Override
    public final void accept(Object view) {
        switch (kind) {
            case 0:
                ((SMABannerNetworkEvent) view).onDestroy();
                break;
            case 1:
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) view);
                break;
            case 2:
                DiUnifiedBidding.b((DiRegistry) view);
                break;
            case 3:
                ((Timer.Listener) view).onTimePassed();
                break;
            case 4:
                ((SMAInterstitialNetworkEvent) view).onDestroy();
                break;
            case 5:
                ((SMARewardedNetworkEvent) view).showAd();
                break;
            case 6:
                ((Consumer<Whatever>) view).accept(Whatever.INSTANCE);
                break;
            case 7:
                int ignored = c.b;
                ((RichMediaWebView.Callback) view).onAdViolation("JS_ALERT_DIALOG", "");
                break;
            default:
                DiPlayerLayer.c((DiRegistry) view);
                break;
        }
    }
}
