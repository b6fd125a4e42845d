/*
 * Adapts many one-argument SDK operations to a single Consumer type. Each instance captures a
 * target object and an integer selector, and accept pairs that target with the incoming argument
 * for the selected operation, covering banner, browser, lifecycle, DI registration, rich media,
 * MRAID and VAST builder calls. The selector is fixed at construction and never changes, so one
 * instance always runs the same operation. Target and argument are cast inside each case, so the
 * creator must supply a target and later an argument of the types that selector expects, or accept
 * throws ClassCastException. Any selector outside 0 to 21 takes the default surface branch.
 */
package app.dispatch2;

import actions.IntentCallbackAction;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenter;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.init.AdPresenterModuleInterfaceUtils;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenter;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import java.util.LinkedList;

/** Consumer bound to a captured target; the type index selects which action runs. */
public final class BoundDispatchConsumer implements Consumer {
	/**
	 * Stores the selector and target without checking them against each other, so a target of the
	 * wrong type for its selector is only detected when accept runs its cast.
	 */
	public BoundDispatchConsumer(Object target, int type) {
		this.type = type;
		this.target = target;
	}
	public final int type;
	public final Object target;
	
	@Override
	public final void accept(Object arg) {
		switch (this.type) {
		case 0:
			BannerView.e((BannerView)this.target, (BannerView.EventListener)arg);
			break;
		case 1:
			((BannerViewLoader)this.target).loadAd((BannerViewLoader.d_2)arg);
			break;
		case 2:
			BannerViewLoader.w((BannerCsmAdPresenter)this.target, (BannerView)arg);
			break;
		case 3: {
			// Case 3: the intent is wrapped with the captured object in an IntentCallbackAction,
			// and that action is applied only when the enclosing object's f field is not null;
			// otherwise the intent is dropped with no call.
			com.smaato.sdk.core.browser.a_2.a po = (com.smaato.sdk.core.browser.a_2.a)this.target;
			Intent in = (Intent)arg;
			Objects.onNotNull(po.this$0.f, new IntentCallbackAction(po, in, 0));
			}
			break;
		case 4:
			AdPresenterModuleInterfaceUtils.a((AdPresenterModuleInterface)this.target, (DiRegistry)arg);
			break;
		case 5:
			ActivityLifecycle.f((ActivityLifecycle)this.target, (Lifecycle.Observer)arg);
			break;
		case 6:
			LifecycleAdapter.a((LifecycleAdapter)this.target, (Lifecycle.Observer)arg);
			break;
		case 7:
			DiOMLayer.b((DiRegistry)this.target, (ViewabilityPlugin)arg);
			break;
		case 8: {
				// Case 8 reports an impression to the listener argument, naming the captured image
				// presenter as the source.
				com.smaato.sdk.image.ad.a_2 po = (com.smaato.sdk.image.ad.a_2)this.target;
				AdPresenter.Listener pi = (BannerAdPresenter.Listener)arg;
				pi.onAdImpressed(po);
			}
			break;
		case 9: {
				InterstitialAd po = (InterstitialAd)this.target;
				EventListener pi = (EventListener)arg;
				pi.onAdTTLExpired(po);
			}
			break;
		case 10:
			InterstitialCsmAdPresenterImpl.a((InterstitialCsmAdPresenterImpl)this.target, (InterstitialCsmAdPresenter.Listener)arg);
			break;
		case 11:
			com.smaato.sdk.richmedia.ad.a_2.h((com.smaato.sdk.richmedia.ad.a_2)this.target, (BannerAdPresenter.Listener)arg);
			break;
		case 12: {
				// Case 12 reaches the outer presenter through this$0 and hands it to both listener
				// calls, so the error and the close carry the same source.
				com.smaato.sdk.richmedia.ad.b_2.d_2 po = (com.smaato.sdk.richmedia.ad.b_2.d_2)this.target;
				InterstitialAdPresenter.Listener pi = (InterstitialAdPresenter.Listener)arg;
				// The error is delivered before the close, in that fixed order, to the same
				// listener.
				pi.onAdError(po.this$0);
				pi.onClose(po.this$0);
			}
			break;
		case 13: {
				RichMediaAdInteractor ad = (RichMediaAdInteractor)this.target;
				Exception ex = (Exception)arg;
				// The interactor's API context and the click tracking URLs are read from its ad
				// object, and the second read casts that object to RichMediaAdObject, which throws
				// if the ad object is of another type.
				ad.f.handleAdQualityViolationIfRequired(
					ad.getAdObject().getSomaApiContext(),
					((RichMediaAdObject)ad.getAdObject()).getClickTrackingUrls(),
					ex
				);
			}
			break;
		case 14:
			// Cases 14 and 15 capture a data value, a Boolean or a Rect, as the target and pass it
			// to the callback argument instead of acting on the target itself.
			MraidInteractor.b((Boolean)this.target, (MraidInteractor.Callback)arg);
			break;
		case 15:
			MraidInteractor.C((Rect)this.target, (MraidInteractor.Callback)arg);
			break;
		case 16:
			RichMediaAdContentView.i((RichMediaAdContentView)this.target, (com.smaato.sdk.richmedia.widget.d_2)arg);
			break;
		case 17:
			InterstitialVideoAdPresenter.i((InterstitialVideoAdPresenter)this.target, (InterstitialAdPresenter.Listener)arg);
			break;
		case 18:
			((AdParameters.Builder)this.target).setParameters((String)arg);
			break;
		case 19:
			((Creative.Builder)this.target).setApiFramework((String)arg);
			break;
		case 20:
			((JavaScriptResource.Builder)this.target).setApiFramework((String)arg);
			break;
		case 21:
			VastEventTrackerCreator.a((Tracking)this.target, (LinkedList)arg);
			break;
		default: {
				// Default branch: the surface is read from the captured holder only when accept
				// runs, and the listener is notified only if a surface exists, so a holder without
				// a surface produces no call.
				SurfaceHolder po = (SurfaceHolder)this.target;
				VastSurfaceHolder.OnSurfaceDestroyedListener pi = (VastSurfaceHolder.OnSurfaceDestroyedListener)arg;
				Surface s = po.getSurface();
				if (s != null) {
					pi.onSurfaceDestroyed(s);
				}
			}
		}
	}
}
