/*
 * Pairs a captured target with each argument given to accept, and an integer fixed at construction
 * chooses what runs. The choices include listener notifications, lifecycle observer hooks, MRAID
 * data callbacks, VAST builder setters and the creation of a video tracker. Several cases reach an
 * owning presenter through a this$0 field on the captured inner object and pass it as the event
 * source. Both values are cast per case, so the creator must match target and later argument types
 * to the selector. Any selector above 22, or below 0, runs the default branch.
 */
package app.dispatch2;

import actions.StringCallbackAction;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.framework.ImageModuleInterface;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.player.VideoPlayerView;
import com.smaato.sdk.richmedia.ad.b_2;
import videoplayer.TrackerCallbackAction;

/** Consumer bound to a captured target; the type index selects which listener call runs. */
public final class BoundListenerConsumer implements Consumer {
	/**
	 * Keeps the selector and target as given; nothing is validated until accept casts them.
	 */
	public BoundListenerConsumer(Object target, int type) {
		this.type = type;
		this.target = target;
	}
	public final int type;
	public final Object target;
	
	@Override
	public final void accept(Object arg) {
		switch (this.type) {
		case 0:
			BannerView.l((BannerViewLoader.d_2)this.target, (BannerViewLoader)arg);
			break;
		case 1: {
				// Case 1: the string argument is wrapped with the captured object in a
				// StringCallbackAction, which is applied only when the enclosing object's f field
				// is not null; with f null the string is ignored.
				com.smaato.sdk.core.browser.a_2.a po = (com.smaato.sdk.core.browser.a_2.a)this.target;
				String s = (String)arg;
				Objects.onNotNull(po.this$0.f, new StringCallbackAction(po, s, 0));
			}
			break;
		case 2:
			ActivityLifecycle.d((ActivityLifecycle)this.target, (Lifecycle.Observer)arg);
			break;
		case 3:
			LifecycleAdapter.f((LifecycleAdapter)this.target, (Lifecycle.Observer)arg);
			break;
		case 4: {
				// Cases 4, 5 and 11 report a click to the listener argument, with the captured
				// presenter itself as the source rather than an outer object.
				com.smaato.sdk.image.ad.a_2 po = (com.smaato.sdk.image.ad.a_2)this.target;
				AdPresenter.Listener pi = (BannerAdPresenter.Listener)arg;
				pi.onAdClicked(po);
			}
			break;
		case 5: {
				com.smaato.sdk.image.ad.c_2 po = (com.smaato.sdk.image.ad.c_2)this.target;
				AdPresenter.Listener pi = (InterstitialAdPresenter.Listener)arg;
				pi.onAdClicked(po);
			}
			break;
		case 6:
			ImageModuleInterface.k((ImageModuleInterface)this.target, (DiRegistry)arg);
			break;
		case 7: {
				InterstitialAd po = (InterstitialAd)this.target;
				EventListener pi = (EventListener)arg;
				pi.onAdClosed(po);
			}
			break;
		case 8: {
				// Case 8 announces a successful load, naming the outer CSM interstitial presenter
				// reached through this$0.
				InterstitialCsmAdPresenterImpl.a po = (InterstitialCsmAdPresenterImpl.a)this.target;
				CsmAdPresenter.Listener l = (CsmAdPresenter.Listener)arg;
				l.onAdLoaded(po.this$0);
			}
			break;
		case 9: {
				// Case 9 grants the reward through the listener, naming the outer rewarded CSM
				// presenter.
				RewardedCsmAdPresenterImpl.a po = (RewardedCsmAdPresenterImpl.a)this.target;
				RewardedCsmAdPresenter.Listener pi = (RewardedCsmAdPresenter.Listener)arg;
				pi.onAdReward(po.this$0);
			}
			break;
		case 10: {
				// Case 10 tells the banner listener that the outer rich media presenter has
				// expanded.
				com.smaato.sdk.richmedia.ad.a_2.c_2 po = (com.smaato.sdk.richmedia.ad.a_2.c_2)this.target;
				BannerAdPresenter.Listener pi = (BannerAdPresenter.Listener)arg;
				pi.onAdExpanded(po.this$0);
			}
			break;
		case 11: {
				b_2 po = (b_2)this.target;
				AdPresenter.Listener pi = (InterstitialAdPresenter.Listener)arg;
				pi.onAdClicked(po);
			}
			break;
		case 12:
			// Cases 12 to 14 capture an MRAID data value as the target and hand it, with the
			// callback argument, to a static MraidInteractor method.
			MraidInteractor.E((MraidAudioVolumeLevel)this.target, (MraidInteractor.Callback)arg);
			break;
		case 13:
			MraidInteractor.f((MraidOrientationProperties)this.target, (MraidInteractor.Callback)arg);
			break;
		case 14:
			MraidInteractor.a((PlacementType)this.target, (MraidInteractor.Callback)arg);
			break;
		case 15:
			MraidPresenterImpl.k((Whatever)this.target, (Consumer)arg);
			break;
		case 16: {
				// Case 16 restores the orientation kept by the outer presenter's orientation
				// manager, using the context of the content view passed as the argument, so the
				// view must already be attached to a context.
				MraidPresenterImpl.a po = (MraidPresenterImpl.a)this.target;
				RichMediaAdContentView view = (RichMediaAdContentView)arg;
				po.this$0.orientationManager.restoreOriginalOrientation(view.getContext());
			}
			break;
		case 17:
			InterstitialVideoAdPresenter.g((InterstitialVideoAdPresenter)this.target, (InterstitialAdPresenter.Listener)arg);
			break;
		case 18:
			((Icon.Builder)this.target).setApiFramework((String)arg);
			break;
		case 19:
			((InLine.Builder)this.target).setAdServingId((String)arg);
			break;
		case 20:
			((Linear.Builder)this.target).setDuration((String)arg);
			break;
		case 21:
			((Tracking.Builder)this.target).setVastEvent((VastEvent)arg);
			break;
		case 22:
			((VastBeacon.Builder)this.target).setId((String)arg);
			break;
		default: {
				// Default branch: the tracker is created only once accept runs with a player view.
				// It is built through c.createTracker for that view with a TrackerCallbackAction
				// bound to the captured object, and the result is passed to f.set.
				com.smaato.sdk.video.vast.player.b_2 po = (com.smaato.sdk.video.vast.player.b_2)this.target;
				VideoPlayerView view = (VideoPlayerView)arg;
				// Falls back to standard impression counting when none is configured.
				po.f.set(
					po.c.createTracker(
						view, 
						new TrackerCallbackAction(po), 
						po.h == null ? ImpressionCountingType.STANDARD : po.h));
			}
		}
	}
}
