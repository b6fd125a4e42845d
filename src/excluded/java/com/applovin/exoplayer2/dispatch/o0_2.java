/*
 * Wraps one captured object d in a class that serves eight callback interfaces. Every method
 * except then casts d to the type its target needs and forwards the call. Only test reads kind c,
 * where 7 selects the config check and any other kind selects the cache lookup. Two methods do
 * their own work: subscribe starts an App Set ID request and routes its success and failure to a
 * flow emitter, and then turns the outcome of a Crashlytics report enqueue into a Boolean and
 * deletes the file of a sent report.
 */
package com.applovin.exoplayer2.dispatch;

import android.util.Log;

import appset.AppSetIdHandler;
import appset.AppSetProvider;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.internal.AdRefresher;
import com.mobilefuse.sdk.internal.Callback;
import com.smaato.sdk.core.configcheck.AppConfigChecker;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.Predicate;

import crashreports.ReportFile;

import app.functions3.Function2;

import java.io.File;

import listeners.SuccessListenerAdapter;

import rx.Marker;

import rxfunctions.BiFunction;

import rxsingle.Flow;

/** Shared callback; {@code c} selects the predicate target where several share a signature. */
public final class o0_2 implements p_2.a_2, BiFunction, Marker, SynchronizationGuard.CriticalSection, Continuation,
        Callback, AdRefresher.Listener, Predicate {
    public final int c;
    public final Object d;

    public o0_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final Object apply(Object first, Object second) {
        // d must be a Function2, and its result is returned to the caller as it is.
        Function2 function = (Function2) this.d;
        return function.invoke(first, second);
    }

    @Override
    public final void subscribe(Flow.FlowEmitter emitter) {
        // The provider's context is used to get the client. The request is asynchronous, so this
        // method returns before the emitter receives anything.
        AppSetProvider provider = (AppSetProvider) this.d;
        AppSetIdClient client = AppSet.getClient(provider.context);
        Task appSetIdInfo = client.getAppSetIdInfo();
        AppSetIdHandler handler = new AppSetIdHandler(provider, emitter);
        // Success goes through an AppSetIdHandler bound to the provider and the same emitter, and
        // failure goes to an e0_2 built on that emitter, so each outcome reaches the emitter
        // through its own listener.
        appSetIdInfo.addOnSuccessListener(new SuccessListenerAdapter(handler, 12));
        appSetIdInfo.addOnFailureListener(new e0_2(emitter, 3));
    }

    @Override
    public final Object then(Task task) {
        boolean enqueued;
        // getResult is called only on a successful task. A failed task logs its exception instead
        // and yields false.
        if (task.isSuccessful()) {
            ReportFile report = (ReportFile) task.getResult();
            androidx.preference.a_2 logger = androidx.preference.a_2.o;
            logger.e(android.support.v4.media.c_2.l("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(report.getSessionId()).toString());
            File file = report.getFile();
            // A failed delete is logged as a warning through z but does not change the result, so
            // the report still counts as enqueued.
            if (file.delete()) {
                logger.e(android.support.v4.media.c_2.l("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.z(android.support.v4.media.c_2.l("Crashlytics could not delete report file: ")
                        .append(file.getPath()).toString(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        // This Boolean becomes the continuation's result, so the next step in the task chain sees
        // true or false rather than the ReportFile.
        return enqueued;
    }

    @Override
    public final void call(Object value) {
        // The callback value must be an Integer. It is passed unchanged to AdController.c together
        // with d.
        AdController.c((AdController) this.d, (Integer) value);
    }

    @Override
    public final Object execute() {
        return WorkInitializer.a((WorkInitializer) this.d);
    }

    @Override
    public final void invoke(Object listener) {
        a_2.h((b_2.a_2) this.d, (b_2) listener);
    }

    @Override
    public final void onAdRefresh() {
        MobileFuseBannerAd.a((MobileFuseBannerAd) this.d);
    }

    @Override
    public final boolean test(Object value) {
        // Kind 7 treats d as an AppConfigChecker and the value as a Class. Any other kind treats d
        // as a UbId and the value as AdMarkup, so a mismatched kind fails with a
        // ClassCastException.
        switch (this.c) {
            case 7:
                return AppConfigChecker.a((AppConfigChecker) this.d, (Class) value);
            default:
                return UbCache.b((UbId) this.d, (AdMarkup) value);
        }
    }
}
