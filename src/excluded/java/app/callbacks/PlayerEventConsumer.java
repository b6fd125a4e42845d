/*
 * A Consumer whose kind picks one of seventeen actions on the accepted object. The actions cover
 * the browser activity's progress bar, starting browser cookie sync, DNS and other dependency
 * registrations, web view callbacks, rewarded and repository helpers, a media file parse error,
 * and VAST player, view and element presenter events. Each branch casts the argument to the type
 * it expects, so a mismatched object throws ClassCastException. Kinds 0 to 15 have their own
 * branches, and every other value detaches an element presenter.
 */
package app.callbacks;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class PlayerEventConsumer implements Consumer {
    public final int kind;

    public PlayerEventConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                SmaatoSdkBrowserActivity.i((ProgressBar)o);
                return;
            }
            case 1: {
                ((com.smaato.sdk.core.browser.a_2)o).b.d.startSync();
                return;
            }
            case 2: {
                DiDns.a((DiRegistry)o);
                return;
            }
            case 3: {
                SmaatoSdkRepository.n((Consumer)o);
                return;
            }
            case 4: {
                UbCommonInterface.d((DiRegistry)o);
                return;
            }
            case 5: {
                ((BaseWebViewClient.WebViewClientCallback)o).onRenderProcessGone();
                return;
            }
            case 6: {
                RewardedAdDelegate.o((Consumer)o);
                return;
            }
            case 7: {
                ((Consumer)o).accept(Whatever.INSTANCE);
                return;
            }
            case 8: {
                ((RichMediaWebView.Callback)o).onWebViewLoaded();
                return;
            }
            case 9: {
                VideoModuleInterface.q((DiRegistry)o);
                return;
            }
            case 10: {
                MediaFileParser.b((ParseError)o);
                return;
            }
            case 11: {
                DiPlayerLayer.w((DiRegistry)o);
                return;
            }
            case 12: {
                ((VastVideoPlayer.EventListener)o).onAdClick();
                return;
            }
            case 13: {
                VastVideoPlayerPresenter.d((VastVideoAdPlayerView)o);
                return;
            }
            case 14: {
                ((VastVideoAdPlayerView)o).showProgressIndicator(false);
                return;
            }
            case 15: {
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2)o).onVideoError();
                return;
            }
            // Kind 16 and any other unmatched value, negatives included, end up here.
            default: {
                ((VastElementPresenter)o).detachView();
            }
        }
    }
}
