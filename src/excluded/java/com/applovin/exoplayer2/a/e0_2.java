/*
 * Adapts one stored object to callbacks from several libraries: each method casts the target `d`
 * to the type it needs and forwards to it. Only `b` reads the kind `c`. With kind 1 it runs a
 * blocking consent-applies HTTP GET and reports the response or the failure to the emitter. Any
 * other kind waits for a global layout of the stored View. Because the casts happen at call time,
 * the kind and target given to the constructor must match the interface through which the instance
 * is later called, or the call fails with ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.view.View;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.mobilefuse.sdk.MobileFuseImpl;
import com.mobilefuse.sdk.MobileFusePullTabAd;
import com.mobilefuse.sdk.Response;
import com.mobilefuse.sdk.internal.Callback;

import app.consent4.AppliesDataSourceImpl;

import lanvitec.html.GlobalLayoutWaiter;

import app.device.PackageUtilsKt;

import hq.u_2;
import hq.w_2;

import java.util.concurrent.CountDownLatch;

import lr.j_2;

import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class e0_2 implements
    p_2.a_2,
    w_2,
    OnFailureListener,
    SynchronizationGuard.CriticalSection,
    Continuation,
    Response,
    Callback,
    CloseButtonListener
{
    /**
     * Read only by `b`, where 1 selects the network request and every other value selects the
     * layout wait.
     */
    public final int c;
    /**
     * Target whose real type depends on which interface method runs; a wrong type surfaces as
     * ClassCastException only when that method is called.
     */
    public final Object d;

    public e0_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void b(wq.c_2.a_2 emitter) {
        switch (this.c) {
            case 1:
                AppliesDataSourceImpl appliesDataSourceImpl = (AppliesDataSourceImpl) this.d;
                // Without a network no request is built, and the emitter gets an error instead of
                // a response.
                if (appliesDataSourceImpl.connectionManager.isNetworkAvailable()) {
                    Object result;
                    try {
                        OkHttpClient okHttpClient = appliesDataSourceImpl.connectionManager.getClient();
                        Request.Builder builder = new Request.Builder();
                        HttpUrl.Companion companion = HttpUrl.Companion;
                        StringBuilder sb = new StringBuilder();
                        Context context = appliesDataSourceImpl.context;
                        boolean debuggable = PackageUtilsKt.isDebuggable(context);
                        // debuggable builds talk to the test host
                        String str = "https://consent.example";
                        if (debuggable) {
                            str = "https://consent-test.example";
                        }
                        // `execute` blocks the calling thread until the response arrives; the path
                        // is appended to whichever host was chosen above.
                        result = okHttpClient.newCall(builder.url(companion.get(sb.append(str).append("/api/v1/applies").toString())).get().build()).execute();
                        emitter.b(result);
                    }
                    catch (Throwable th) {
                        // Any throwable, whether from building or running the call or from
                        // `emitter.b`, lands here, so a failure while delivering is also routed to
                        // `emitter.a` below.
                        result = com.google.gson.internal.b_2.n(th);
                    }
                    // On success `result` is the response itself; whatever `j_2.a` returns for it
                    // decides whether `emitter.a` runs.
                    Throwable error = j_2.a(result);
                    if (error != null) {
                        emitter.a(error);
                    }
                    return;
                }
                // Reached only when the network check fails; the request branch above always
                // returns before this line.
                emitter.a(new Exception("Network not available"));
                return;
            default:
                // Any kind other than 1 treats `d` as a View.
                View view = (View) this.d;
                GlobalLayoutWaiter waiter = new GlobalLayoutWaiter(view, emitter);
                // The waiter is registered before `emitter.c` receives the view and waiter, so the
                // object given to `emitter.c` refers to the listener that is actually attached.
                view.getViewTreeObserver().addOnGlobalLayoutListener(waiter);
                emitter.c(new d4.b_2(view, waiter, 2));
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // `d` must be the emitter itself, since it is cast through `u_2` to `wq.c_2.a_2` before
        // the exception is forwarded.
        u_2 u_2Var = (u_2) this.d;
        ((wq.c_2.a_2) u_2Var).a(exc);
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.d;
        // The latch is counted down whether the task succeeded or failed, so a thread waiting on
        // it is released in both cases.
        countDownLatch.countDown();
        return null;
    }

    @Override // com.mobilefuse.sdk.internal.Callback
    public final void call(Object obj) {
        // The callback value is cast to String, so a non-string value fails here before reaching
        // the ad.
        MobileFusePullTabAd.d((MobileFusePullTabAd) this.d, (String) obj);
    }

    @Override
    public final Object execute() {
        return ((ClientHealthMetricsStore) this.d).loadClientMetrics();
    }

    @Override
    public final void invoke(Object obj) {
        a_2.p((b_2.a_2) this.d, (b_2) obj);
    }

    @Override // net.pubnative.lite.sdk.vpaid.CloseButtonListener
    public final void onCloseButtonVisible() {
        VastRewardedActivity.b((VastRewardedActivity) this.d);
    }

    @Override // com.mobilefuse.sdk.Response
    public final void onResponse(Object obj) {
        MobileFuseImpl.a((MobileFuseImpl) this.d, (String) obj);
    }
}
