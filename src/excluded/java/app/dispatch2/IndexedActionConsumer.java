/*
 * Runs a single action on whatever object is passed to accept, and the integer given at
 * construction chooses which one. The actions include closing a browser, triggering an impression,
 * firing a timer, running a Runnable, releasing a rewarded presenter, MRAID and player callbacks,
 * and registering module dependencies in a DiRegistry. No target is captured, so one instance can
 * be reused with any number of arguments. Each case casts the argument to the type it expects, and
 * any selector above 14 runs the default configuration-change call.
 */
package app.dispatch2;

import android.widget.ProgressBar;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.csm.CsmAdInteractor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.core.util.notifier.Timer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.rewarded.DiRewardedAds;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/** Stateless consumer; the type index selects which action runs on the argument. */
public final class IndexedActionConsumer implements Consumer {
	/**
	 * Only the selector is stored, so two instances built with the same selector behave the same
	 * way.
	 */
	public IndexedActionConsumer(int type) {
		this.type = type;
	}
	public final int type;
	
	@Override
	public final void accept(Object arg) {
		switch (this.type) {
		case 0:
			BannerViewLoader.G((BannerView)arg);
			break;
		case 1:
			((BrowserView)arg).closeBrowser();
			break;
		case 2:
			SmaatoSdkBrowserActivity.i((ProgressBar)arg);
			break;
		case 3:
			((CsmAdInteractor.Callback)arg).onImpressionTriggered();
			break;
		case 4:
			// Case 4 passes the argument on without a cast, so it is the one case here that places
			// no type requirement on the argument.
			FunctionUtils.a(arg);
			break;
		case 5:
			((Timer.Listener)arg).onTimePassed();
			break;
		case 6:
			((BaseWebViewClient.WebViewClientCallback)arg).onRenderProcessGone();
			break;
		case 7:
			DiRewardedAds.c((DiRegistry)arg);
			break;
		case 8:
			((RewardedAdPresenter)arg).release();
			break;
		case 9:
			((Runnable)arg).run();
			break;
		case 10:
			MraidJsMethods.g((BiConsumer)arg);
			break;
		case 11:
			((MraidInteractor.Callback)arg).processVisibilityParamsCheck();
			break;
		case 12:
			VideoModuleInterface.D((DiRegistry)arg);
			break;
		case 13:
			((VastVideoPlayer.EventListener)arg).onCompanionShown();
			break;
		case 14:
			((VastVideoPlayer.EventListener)arg).onResumed();
			break;
		default:
			((VastElementPresenter)arg).onConfigurationChanged();
		}
	}
}
