/*
 * Holds a kind code and two captured objects and adapts them to five callbacks, forwarding each to
 * a static helper or, for the purchases query, settling an emitter. Only accept reads the kind.
 * The purchases listener turns the billing reply into a single outcome. Response code 0 emits the
 * purchase list and then completes; any other code emits a mapped error. A cancelled emitter gets
 * nothing.
 */
package com.applovin.exoplayer2.config;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.applovin.exoplayer2.ak_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import iu.l_2;

import java.util.List;

import billing.BillingResponseCodes;

import net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity;
import net.pubnative.lite.sdk.utils.URLValidator;

import purchases.PurchasesQuery;

import qs.h_2;

public final class n_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, PurchasesResponseListener, NonNullConsumer, URLValidator.URLValidatorListener {
    public final Object d;
    public final Object e;
    public final int c;

    public n_2(final int kind, final Object first, final Object second) {
        super();
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        a_2.g0((b_2.a_2) this.d, (ak_2) this.e, (b_2) o);
    }

    @Override // net.pubnative.lite.sdk.utils.URLValidator$URLValidatorListener
    public final void isValidURL(final boolean b) {
        // Passes the validation outcome, together with the captured URL string, to the activity's
        // static handler.
        HyBidInterstitialActivity.a((HyBidInterstitialActivity) this.d, (String) this.e, b);
    }

    @Override // com.applovin.impl.sdk.utils.b_2$a_2
    public final void onActivityCreated(final Activity activity) {
        // Receives the newly created waterfalls-list activity and forwards it with both captured
        // objects to a static setup helper.
        com.applovin.impl.mediation.debugger.ui.a.d_2.d((com.applovin.impl.mediation.debugger.b.a.a_2) this.d, (o_2) this.e,
                (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(final BillingResult billingResult, final List list) {
        // The two captured objects are the emitter to settle and the query that created this
        // listener; each value, including the callback arguments, is passed with its label to
        // l_2.f before use.
        final h_2 emitter = (h_2) this.d;
        final PurchasesQuery query = (PurchasesQuery) this.e;
        l_2.f(emitter, "$emitter");
        l_2.f(query, "this$0");
        l_2.f(billingResult, "billingResult");
        l_2.f(list, "purchaseList");
        // Once the emitter is cancelled nothing is emitted, so a reply arriving after disposal is
        // dropped. A response code of 0 is the billing library's OK.
        if (!emitter.isCancelled()) {
            final boolean b = billingResult.getResponseCode() == 0;
            if (b) {
                emitter.b(list);
                emitter.onComplete();
            }
            else {
                final int defaultCode = BillingResponseCodes.defaultCode;
                // Each non-zero code is turned into an error by the mapper and sent through
                // onError, so no list is emitted on failure.
                emitter.onError(BillingResponseCodes.ResponseCodeMapper.toError(billingResult.getResponseCode()));
            }
        }
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(final Object o) {
        // Kind 3 parses into the inline builder; every other value goes to the verification parser
        // with the two captured lists.
        switch (this.c) {
            case 3: {
                InLineParser.i((InLine.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            default: {
                VerificationParser.a((List) this.d, (List) this.e, (ParseResult) o);
                return;
            }
        }
    }
}
