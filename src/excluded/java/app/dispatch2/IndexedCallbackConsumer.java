/*
 * Invokes one fixed callback on the object passed to accept, such as a banner click or load
 * notice, presenter release, error or close, MRAID and DI registration calls, or VAST player
 * events. The callback is chosen by the selector given at construction. Instances keep no target,
 * only the selector, and each case casts the argument to the type it expects.
 */
package app.dispatch2;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/** Stateless consumer; the type index selects which callback is invoked on the argument. */
public final class IndexedCallbackConsumer implements Consumer {
	/**
	 * The selector is the only state, so an instance can be reused for any number of arguments.
	 */
	public IndexedCallbackConsumer(int type) {
		this.type = type;
	}
	public final int type;
	
	@Override
	public final void accept(Object arg) {
		switch (this.type) {
		case 0:
			((BannerView)arg).onAdClicked();
			break;
		case 1:
			((BannerView)arg).onAdLoaded();
			break;
		case 2:
			((AdPresenter)arg).release();
			break;
		case 4:
			((com.smaato.sdk.core.browser.a_2)arg).b.d.startSync();
			break;
		case 5:
			DiNetworkLayer.g((DiRegistry)arg);
			break;
		case 6:
			((InterstitialAdPresenter)arg).onError();
			break;
		case 7:
			((RewardedAdPresenter)arg).onCloseClicked();
			break;
		case 8:
			((RichMediaAdContentView)arg).showProgressIndicator(false);
			break;
		case 9:
			((RichMediaAdInteractor.Callback)arg).onImpressionTriggered();
			break;
		case 10:
			MraidJsMethods.l((BiConsumer)arg);
			break;
		case 11:
			VideoModuleInterface.m((DiRegistry)arg);
			break;
		case 12:
			((VastVideoPlayer.EventListener)arg).onAdError();
			break;
		case 13:
			((VastVideoPlayer.EventListener)arg).onComplete();
			break;
		case 14:
			((com.smaato.sdk.video.vast.player.b_2.b_3)arg).onVideoPaused();
			break;
		default:
			((VastElementPresenter.Listener)arg).onRenderProcessGone();
		}
	}
}
