/*
 * Delivers one event to the argument of accept, chosen by the selector passed to the constructor.
 * The events include a banner impression, forward browser navigation, visibility and resize
 * notices, MRAID hide, a JS prompt ad violation, DI registration, a VAST click and player
 * teardown. No target is captured, so the argument alone carries what each case needs.
 */
package app.dispatch2;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.tracker.VisibilityTrackerListener;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.repository.DiRewardedAdRepositoryLayer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.player.DiPlayerLayer;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;

import actions.IndexedCallbackAction;

/** Stateless consumer; the type index selects which event is delivered to the argument. */
public final class IndexedEventConsumer implements Consumer {
	public IndexedEventConsumer(int type) {
		this.type = type;
	}
	public final int type;
	
	@Override
	public final void accept(Object arg) {
		switch (this.type) {
		case 0:
			((BannerView)arg).onAdImpression();
			break;
		case 1:
			// Case 1 calls goForward on the argument's b.e field after it passes through
			// Objects.requireNonNull.
			Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2)arg).b.e).goForward();
			break;
		case 2:
			DiDataCollectorLayer.h((DiRegistry)arg);
			break;
		case 3:
			((VisibilityTrackerListener)arg).onVisibilityHappen();
			break;
		case 4:
			DiRewardedAdRepositoryLayer.a((DiRegistry)arg);
			break;
		case 5:
			((BannerAdPresenter.Listener)arg).onAdResized();
			break;
		case 6:
			((MraidInteractor.Callback)arg).processHide();
			break;
		case 7: {
				RichMediaWebView.Callback callback = (RichMediaWebView.Callback)arg;
				int ignored = RichMediaWebView.c.b;
				// Case 7 reports an ad violation to the web view callback, tagged
				// JS_PROMPT_DIALOG.
				callback.onAdViolation("JS_PROMPT_DIALOG", "");
			}
			break;
		case 8:
			((Runnable)arg).run();
			break;
		case 9: {
			ParseError pe = (ParseError)arg;
			}
			break;
		case 10:
			DiPlayerLayer.A((DiRegistry)arg);
			break;
		case 11:
			((VastVideoPlayer.EventListener)arg).onAdClick();
			break;
		default: {
				// Default branch tears down the player given as the argument. The action is
				// applied only when g is not null, and i is cleared before a() runs. Then a is
				// stopped before it is released, so release is always the last step.
				com.smaato.sdk.video.vast.player.b_2 po = (com.smaato.sdk.video.vast.player.b_2)arg;
				Objects.onNotNull(po.g, new IndexedCallbackAction(12));
				
				po.i.clear();
				po.a();
				po.a.stop();
				po.a.release();
			}
		}
	}
}
