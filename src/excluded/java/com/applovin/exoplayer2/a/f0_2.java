/*
 * Bundles three objects and a kind for three callback roles. As a billing acknowledge listener it
 * turns the BillingResult into either the purchase token followed by completion, or an error. As a
 * `p_2.a_2` it forwards the three objects to `a_2.J`. As a Function1 the kind picks between a
 * banner loader step and a rich media step. Fields are cast per method, so construction must match
 * the role that is used.
 */
package com.applovin.exoplayer2.a;

import billing6.BillingException;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.KeyValuePairs;
import com.smaato.sdk.core.ad.AdSettings;
import com.smaato.sdk.core.api.SomaApiContext;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.richmedia.ad.RichMediaAdResponse;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class f0_2 implements
    p_2.a_2,
    AcknowledgePurchaseResponseListener,
    Function1
{
	public final int c;
	public final Object d;
	public final Object e;
	public final Object f;


	public f0_2(Object first, Object second, Object third, int kind) {
		this.c = kind;
		this.d = first;
		this.e = second;
		this.f = third;
	}

	@Override
	public final void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
		hq.h_2 emitter = (hq.h_2) this.d;
		AcknowledgePurchaseParams queryParams = (AcknowledgePurchaseParams) this.f;
		// Once the emitter is cancelled, a late billing reply is dropped without emitting
		// anything.
		if (!emitter.isCancelled()) {
			int code = billingResult.getResponseCode();
			// Only response code 0 counts as success; any other code, for example 1, is passed
			// unchanged to `BillingException.Factory.fromCode`.
			if (code == 0) { // success
				// The token comes from the params stored at construction, not from
				// `billingResult`.
				emitter.onNext(queryParams.getPurchaseToken());
				emitter.onComplete();
			} else {
				emitter.onError(BillingException.Factory.fromCode(code));
			}
		}
	}

	@Override
	public final void invoke(Object object) {
		a_2.J((b_2.a_2) this.d, (j_2) this.e, (m_2) this.f, (b_2) object);
	}

	@Override
	public final Object apply(Object object) {
		// Kind 2 selects the banner path; every other kind, not just one specific value, selects
		// the rich media path.
		switch (this.c) {
			case 2:
				object = BannerViewLoader.y((BannerViewLoader) this.d, (KeyValuePairs) this.e, (BannerViewLoader.d_2) this.f, (AdSettings) object);
				break;
			default:
				object = com.smaato.sdk.richmedia.ad.c_2.c((com.smaato.sdk.richmedia.ad.c_2) this.d, (SomaApiContext) this.e, (RichMediaAdResponse) this.f, (RichMediaWebView) object);
				break;
		}
		return object;
	}
}
