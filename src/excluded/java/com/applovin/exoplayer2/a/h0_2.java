/*
 * Stores one object and a kind and presents it through many callback interfaces, each method
 * casting `d` to its own type. `b` runs a blocking GET with FORCE_NETWORK for the stored request,
 * hands the response to the emitter and then to `aj.c_2.k`, and routes any failure to the emitter.
 * The two-argument `apply` yields a configured delay for one exact input pair. `test` uses the
 * kind to choose between two ad-format checks. The other methods forward `d` and the argument to
 * static helpers or act on `d` directly.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.k_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.mobilefuse.sdk.internal.Callback;
import com.mobilefuse.sdk.vast.ext.thumbnail.ThumbnailAdController;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.ad.InterstitialAdLoaderPlugin;
import com.smaato.sdk.rewarded.framework.RewardedAdModuleInterface;
import com.yahoo.ads.events.Events;
import com.yahoo.ads.support.YahooAudiencesClickEvent;
import com.yahoo.ads.support.utils.ActivityUtils;
import com.yahoo.ads.utils.HttpUtils;
import com.yahoo.ads.vastcontroller.VASTVideoView;

import hq.w_2;

import http.ClientRequest;
import http.ExtendedRequest;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

import java.util.concurrent.CountDownLatch;

import lr.j_2;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timing.DelayConfig;

public final class h0_2 implements
	p_2.a_2,
	i_2.a_2,
	be.c_2.a_2,
	mq.b_2,
	w_2,
	FeatureManager.Callback,
	Callback,
	Function1,
	Action0,
	Predicate,
	HttpUtils.ResolveUrlListener,
	Executable
{
	/**
	 * Read only by `test`: 9 selects the interstitial check and every other value the rewarded
	 * check.
	 */
	public final int c;
	public final Object d;

	public h0_2(Object object, int kind) {
		this.c = kind;
		this.d = object;
	}

	@Override
	public final void invoke(Object object) {
		a_2.m((b_2.a_2) this.d, (b_2) object);
	}

	@Override
	public final void releaseOutputBuffer(i_2 buffer) {
		((com.applovin.exoplayer2.i.d_2) this.d).a((k_2) buffer);
	}

	@Override
	public final void invoke() {
		((CountDownLatch) this.d).countDown();
	}

	@Override
	public final void b(wq.c_2.a_2 emitter) {
		// The cast is to ExtendedRequest, so `d` must be that subtype even though only
		// ClientRequest's `client` and `url` are read.
		ClientRequest request = (ExtendedRequest) this.d;
		OkHttpClient client = request.client;
		CacheControl control = CacheControl.FORCE_NETWORK;
		Call call = client.newCall(new Request.Builder().url(request.url).cacheControl(control).get().build());
		Object result;
		try {
			// `execute` blocks the calling thread until the response arrives.
			Response response = call.execute();
			// the response is closed once the emitter has received it
			try {
				emitter.b(response);
			} catch (Throwable e) {
				// If the emitter throws, the response and that error go to `aj.c_2.k` before the
				// rethrow, so the outer catch still routes the failure to `emitter.a`.
				aj.c_2.k(response, e);
				throw e;
			}
			aj.c_2.k(response, null);
			// On success `result` becomes `lr.o_2.a` instead of a wrapped throwable; what `j_2.a`
			// returns for it decides whether `emitter.a` runs.
			result = lr.o_2.a;
		} catch (Throwable e) {
			result = com.google.gson.internal.b_2.n(e);
		}
		Throwable error = j_2.a(result);
		if (error != null) {
			emitter.a(error);
		}
	}

	@Override
	public final void onResponse(String string) {
		final VASTVideoView vastVideoView = (VASTVideoView) this.d;
		Events.sendEvent("com.yahoo.audiences.ads.click", new YahooAudiencesClickEvent(string));
		// The click event carries the resolved string, but the activity is opened with the
		// companion click-through value read from `vastVideoView.J`, not with that string.
		ActivityUtils.startActivityFromUrl(vastVideoView.getContext(), vastVideoView.J.companionClickThrough);
	}

	@Override
	public final void call(Object object) {
		ThumbnailAdController.a((ThumbnailAdController) this.d, (ThumbnailAdController.State) object);
	}

	@Override
	public final void onCompleted(boolean bl) {
		FacebookException.a((String) this.d, bl);
	}

	@Override
	public final Object apply(Object object) {
		return BannerViewLoader.C((BannerViewLoader.d_2) this.d, (AdRequest) object);
	}

	@Override
	public final Object apply(Object object, Object object2) {
		DelayConfig config = (DelayConfig) this.d;
		lr.i_2 pair = (lr.i_2) object;
		int intValue = (Integer) object2;
		// Returns `config.delay` only when `pair.c` is 105 and the second argument is 2. For
		// example, (105, 2) gives the delay, while (105, 1) or (104, 2) give 0.
		return ((Number) pair.c).intValue() == 105 && intValue == 2 ? config.delay : 0L;
	}

	@Override
	public final boolean test(Object object) {
		// Kind 9 treats `d` as the plugin and the argument as a format; any other kind reverses
		// the roles, with `d` as the format.
		switch (this.c) {
			case 9:
				return InterstitialAdLoaderPlugin.a((InterstitialAdLoaderPlugin) this.d, (AdFormat) object);
			default:
				return RewardedAdModuleInterface.a((AdFormat) this.d, (AdPresenterModuleInterface) object);
		}
	}

	@Override
	public final void execute(final Object object) {
		io.bidmachine.b_2.c_2.a((BMError) this.d, (AdProcessCallback) object);
	}
}
