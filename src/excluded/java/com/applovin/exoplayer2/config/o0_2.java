/*
 * Holds two captured objects and adapts them to three callbacks, plus a public method a that takes
 * an entry. The consume listener settles an emitter: the response code and completion on success,
 * or a mapped error otherwise. Method a asks the tracker for an activity matching the captured
 * states. It then signals the entry at most twice, swapping a DISPOSED marker in before each
 * signal. No signal follows disposal, and e() is called on whatever the entry held.
 */
package com.applovin.exoplayer2.config;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

import iu.l_2;

import java.util.Arrays;

import lifecycle.activity.StatefulActivityTracker;

import billing4.ConsumePurchaseAction;

import billing.BillingResponseCodes;

import qs.h_2;

public final class o0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ConsumeResponseListener, CheckedFunction {
    public final Object c;
    public final Object d;

    public o0_2(final Object first, final Object second) {
        super();
        this.c = first;
        this.d = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        a_2.o((b_2.a_2) this.c, (Exception) this.d, (b_2) o);
    }

    @Override // com.android.billingclient.api.ConsumeResponseListener
    public final void onConsumeResponse(final BillingResult billingResult, final String token) {
        final h_2 emitter = (h_2) this.c;
        final ConsumePurchaseAction consumePurchaseAction = (ConsumePurchaseAction) this.d;
        l_2.f(emitter, "$emitter");
        l_2.f(consumePurchaseAction, "this$0");
        l_2.f(billingResult, "billingResult");
        l_2.f(token, "<anonymous parameter 1>");
        // A cancelled emitter receives nothing. Code 0 emits the code itself and completes; any
        // other code goes to onError through the mapper.
        if (!emitter.isCancelled()) {
            final int responseCode = billingResult.getResponseCode();
            if (responseCode == 0) {
                emitter.b(responseCode);
                emitter.onComplete();
            }
            else {
                final int defaultCode = BillingResponseCodes.defaultCode;
                emitter.onError(BillingResponseCodes.ResponseCodeMapper.toError(responseCode));
            }
        }
    }

    @Override // com.smaato.sdk.video.fi.CheckedFunction
    public final Object apply(final Object o) {
        return CheckedFunctionUtils.a((CheckedFunction) this.c, (CheckedFunction) this.d, o);
    }

    public final void a(final ct.c_2.a_2 entry) {
        final StatefulActivityTracker tracker = (StatefulActivityTracker) this.c;
        final int[] states = (int[]) this.d;
        final ws.c_2 disposed = ws.c_2.DISPOSED;
        l_2.f(tracker, "this$0");
        l_2.f(states, "$states");
        // The lookup receives a copy of the states array, so the captured array cannot be changed
        // through it; null is passed as the second argument.
        final Activity activity = tracker.findActivity(Arrays.copyOf(states, states.length), null);
        // Deliver the activity once, then complete, disposing the previous resource each time
        if (activity != null && entry.get() != disposed) {
            // Swapping in DISPOSED and checking the old value lets only a caller that found the
            // entry not yet disposed send the signal.
            final ss.b_2 previous = (ss.b_2) entry.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    entry.c.onSuccess(activity);
                }
                finally {
                    // The finally block releases the held resource even if onSuccess throws; a
                    // null previous value means nothing was held.
                    if (previous != null) {
                        previous.e();
                    }
                }
            }
        }
        // This is reached whether or not an activity was found. With no activity the entry is
        // completed empty. After a delivered activity the entry already holds DISPOSED, so
        // completion is skipped.
        if (entry.get() != disposed) {
            final ss.b_2 last = (ss.b_2) entry.getAndSet(disposed);
            if (last != disposed) {
                try {
                    entry.c.onComplete();
                }
                finally {
                    if (last != null) {
                        last.e();
                    }
                }
            }
        }
    }
}
