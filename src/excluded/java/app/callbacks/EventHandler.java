/*
 * Groups callbacks that each work on the target object passed to the constructor, and every method
 * casts that target to the type it needs. An instance therefore only serves the callbacks matching
 * its target, and calling any other throws ClassCastException. onAnalyticsAvailable connects a
 * newly available analytics connection to the proxy's breadcrumb and event logging, and apply
 * opens a write transaction through a database helper. loadServerEvents fetches a server events
 * document over HTTP and hands it to an emitter, while the rest forward to one method on the
 * target. kind is read only by call, where 5 picks the ad controller branch.
 */
package app.callbacks;

import android.util.Log;

import analytics.connector.AnalyticsConnection;
import analytics.connector.ListenerHandle;
import analytics.events.BlockingEventLogger;
import analytics.events.BreadcrumbReceiver;
import analytics.events.OriginEventLogger;
import analytics.proxy.AnalyticsListener;
import analytics.proxy.AnalyticsProxy;
import app.device2.DeviceInfo2;
import app.startup.AppServices;
import closing.Closeables;
import collections.EmptyItems;
import crashlytics.breadcrumbs.BreadcrumbHandler;
import mapping.Mapper;
import providers.DeferredValue;
import providers.ValueProvider;
import reactive.ResultEmitter;
import reactive.ResultSource;
import reactive.create.CreatedSingle;
import results.Outcome;
import serverevents2.ServerEventsDto;
import sqlite.Database;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.Gson;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;
import com.mobilefuse.sdk.internal.Callback;
import com.mobilefuse.sdk.internal.repository.AdRepositoryResponse;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.yandex.mobile.ads.impl.aj1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import runtime.Intrinsics;

/**
 * Shared handler implementation; {@code kind} selects the behaviour of the overloaded callbacks.
 */
public final class EventHandler implements Mapper, ResultSource, OnFailureListener, SynchronizationGuard.CriticalSection, DeferredValue.Handler, Callback, Action0, Predicate, aj1.c_2 {
    public final int kind;
    /**
     * Stored untyped; each callback casts it only when it runs, so a wrong pairing is not caught
     * at construction.
     */
    public final Object target;

    public EventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Registers one listener under the "clx" origin and, if that returns no handle, retries under
     * "crash". Only with a handle does it build a breadcrumb receiver and a blocking event logger
     * and install them; otherwise it logs and leaves the proxy unchanged.
     */
    @Override
    public final void onAnalyticsAvailable(ValueProvider provider) {
        ((AnalyticsProxy) this.target).getClass();
        androidx.preference.a_2 logger = androidx.preference.a_2.o;
        logger.e("AnalyticsConnector now available.");
        AnalyticsConnection connection = (AnalyticsConnection) provider.get();
        OriginEventLogger originLogger = new OriginEventLogger(connection);
        AnalyticsListener listener = new AnalyticsListener();
        // A null handle means the connection refused the registration, which is what triggers the
        // second origin.
        ListenerHandle handle = connection.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connection.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.e("Registered Firebase Analytics listener.");
            BreadcrumbReceiver breadcrumbReceiver = new BreadcrumbReceiver();
            BlockingEventLogger blockingLogger = new BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS);
            // Holding the proxy's lock makes copying its handler list and installing the receiver
            // and logger one step for other code that locks the proxy; the listener and the proxy
            // end up sharing the same two objects.
            synchronized (((AnalyticsProxy)this.target)) {
                // Hand the breadcrumb handlers collected so far to the new receiver
                Iterator it = ((ArrayList) ((AnalyticsProxy)this.target).breadcrumbHandlers).iterator();
                while (it.hasNext()) {
                    breadcrumbReceiver.addHandler((BreadcrumbHandler)it.next());
                }
                listener.breadcrumbReceiver = breadcrumbReceiver;
                listener.eventReceiver = blockingLogger;
                ((AnalyticsProxy)this.target).breadcrumbReceiver = breadcrumbReceiver;
                ((AnalyticsProxy)this.target).eventLogger = blockingLogger;
            }
            return;
        }
        logger.z("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * Checks state, syncs triggers on the writable database, then begins a non-exclusive
     * transaction when write-ahead logging is enabled and an ordinary one otherwise. The
     * transaction is left open and null is returned, so ending it falls to the caller.
     */
    @Override
    public final Object apply(Object object) {
        UiConfig uiConfig = (UiConfig)this.target;
        Database database = (Database) object;
        uiConfig.checkState();
        Database writableDatabase = uiConfig.openHelper.getWritableDatabase();
        uiConfig.tracker.syncTriggers(writableDatabase);
        if (writableDatabase.isWriteAheadLoggingEnabled()) {
            writableDatabase.beginTransactionNonExclusive();
        } else {
            writableDatabase.beginTransaction();
        }
        return null;
    }

    @Override
    public final void loadServerEvents(CreatedSingle.Emitter callback) throws IOException {
        androidx.viewpager2.widget.d_2 source = (androidx.viewpager2.widget.d_2) target;
        Intrinsics.checkNotNull(source, "this$0");
        String advertisingId = ((DeviceInfo2) source.b).attributionId;
        // Without an advertising id no request is made; the emitter receives only an error.
        if (advertisingId == null) {
            callback.onError(new RuntimeException("Can't load server events: advertisingId is null"));
            return;
        }
        // FORCE_NETWORK makes OkHttp skip any cached response; the ids and the platform go out as
        // request headers.
        Request request = new Request.Builder().url("https://events.example/events?revision=1").addHeader("X-Easy-advertising-id", advertisingId).addHeader("X-Easy-bundle-id", ((DeviceInfo2) source.b).bundleId).addHeader("X-Easy-platform", "android").cacheControl(CacheControl.FORCE_NETWORK).get().build();
        // execute blocks until the response arrives. Because it sits outside the try below, an
        // IOException here propagates from this method instead of becoming the empty fallback.
        Response response = ((OkHttpClient) source.a).newCall(request).execute();
        // Any failure while reading or closing the response falls back to an empty event list
        Object result;
        try {
            try {
                String json;
                Gson gson = (Gson) source.c;
                ResponseBody body = response.body();
                // A missing body or null text is parsed as the empty string, for which Gson
                // returns null; null also ends in the empty default below.
                if (body == null || (json = body.string()) == null) {
                    json = "";
                }
                result = gson.fromJson(json, ServerEventsDto.class);
            } catch (Throwable th) {
                // On a parse error the response is closed with that error attached, then the error
                // is rethrown to the outer catch.
                Closeables.closeFinally(response, th);
                throw th;
            }
            // The success path closes the response too, so it is closed on both paths.
            Closeables.closeFinally(response, null);
        } catch (Throwable th2) {
            // Any Throwable from parsing or closing becomes a result value, which the next line
            // tests for Outcome.Failure.
            result = com.google.gson.internal.b_2.n(th2);
        }
        ServerEventsDto events = (ServerEventsDto) (result instanceof Outcome.Failure ? null : result);
        // Failure and null both become an events object with an empty item list, so once a
        // response has been received the emitter always gets onSuccess.
        callback.onSuccess(events == null ? new ServerEventsDto(EmptyItems.INSTANCE) : events);
    }

    /**
     * Passes a task failure to the emitter held as target, as its error.
     */
    @Override
    public final void onFailure(Exception it) {
        ResultEmitter emitter = (ResultEmitter) target;
        AppServices.ServicesFactory factory = AppServices.factory;
        Intrinsics.checkNotNull(emitter, "$emitter");
        Intrinsics.checkNotNull(it, "it");
        ((CreatedSingle.Emitter) emitter).onError(it);
    }

    @Override
    public final void a(aj1 task, int i) {
        com.yandex.mobile.ads.exo.offline.c_2.b((com.yandex.mobile.ads.exo.offline.c_2) this.target, task, i);
    }

    @Override
    public final void call(Object object) {
        int i = this.kind;
        if (i != 5) {
            MobileFuseInterstitialAd.b((MobileFuseInterstitialAd) this.target, (String) object);
        } else {
            AdController.a((AdController) this.target, (AdRepositoryResponse) object);
        }
    }

    @Override
    public final Object execute() {
        return Uploader.i((Uploader) this.target);
    }

    @Override
    public final void invoke() {
        ((Runnable) this.target).run();
    }

    @Override
    public final boolean test(Object object) {
        return VastEventTracker.c((VastEventTracker) this.target, (Tracking)object);
    }
}
