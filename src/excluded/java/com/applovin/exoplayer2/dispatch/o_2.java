/*
 * Puts one captured object d behind twelve callback interfaces and forwards most calls to a method
 * on the cast target. Only the Source subscribe and the one-argument invoke branch on kind c, with
 * 0 versus any other value. Three subscribe overloads do their own work. One emits the tracked
 * activity or a vendor-list refresh signal. One fetches the advertising ID after checking Play
 * services. One runs campaign sync batches one after another until a batch comes back empty, then
 * clears the running flag and completes.
 */
package com.applovin.exoplayer2.dispatch;

import accessibility.ViewAction;

import actions.ActionAdapter;

import adid.AdvertisingIdProvider;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import nortabex.CampaignDownloader;
import nortabex.CampaignNextHandler;
import nortabex.CampaignPreparer;
import nortabex.DownloadErrorHandler;
import nortabex.DownloadMapper;
import nortabex.PrepareAction;

import campaignmodel.Campaign;

import campaigns.CampaignSync;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.inmobi.media.cx;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.dnsbasedresource.DnsBasedResourceCache;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.util.Pair;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.ad.InterstitialAdLoaderPlugin;

import consumers.ConsumerAdapter;

import functional.FunctionAdapter;

import java.util.List;
import java.util.Objects;

import locale.LocaleUtils;

import app.revenue.ResultMapper;

import messaging.Defaults;
import messaging.Waiter;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import rx.Completable;
import rx.CompletableOnSubscribe;
import rx.Marker;
import rx.Observable;
import rx.ObservableOnSubscribe;

import rxcompletable.CompletableConcatIterable;
import rxcompletable.CompletableCreate;
import rxcompletable.CompletableEmpty;
import rxcompletable.CompletableFromAction;
import rxcompletable.CompletableOnErrorComplete;
import rxcompletable.CompletablePeek;

import rxinternal.Schedulers;

import rxobservable.ObservableDoOnEach;
import rxobservable.ObservableFlatMapCompletable;
import rxobservable.ObservableFromIterable;
import rxobservable.Source;

import rxsingle.Flow;

import stdlib.Unit;

import ads.callbacks.ActivityTracker;

import app.vendorlist.VendorListManager;

/** Shared callback; {@code c} selects the target call where several share a signature. */
public final class o_2 implements p_2.a_2, CompletableOnSubscribe, Marker, ViewAction, OnCompleteListener,
        com.inmobi.media.y_2, Function1, Action0, Predicate, Action1, EventListener.Factory, ObservableOnSubscribe {
    public final int c;
    public final Object d;

    public o_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public void subscribe(Source.Emitter emitter) {
        // Kind 0 reads the tracked activity. Every other kind checks whether the vendor list was
        // requested in a language other than the device's.
        switch (this.c) {
            case 0:
                {
                    ActivityTracker tracker = (ActivityTracker) this.d;
                    Activity activity = tracker.getActiveActivity();
                    // A null activity still reaches onComplete, so the subscriber sees an empty
                    // stream rather than an error.
                    if (activity != null) {
                        emitter.onNext(activity);
                    }
                    emitter.onComplete();
                    return;
                }
            default:
                {
                    VendorListManager manager = (VendorListManager) this.d;
                    // The requested language is read from stored settings. An empty string counts
                    // as no request, and nothing is emitted.
                    String requested = (String) manager.settings.getVendorListRequestedLanguage().get();
                    // Emits Unit only when a language was requested and it differs from the
                    // context's language. For example, "de" requested on an "en" device emits,
                    // while "en" on "en" does not. Objects.equals also covers a null device
                    // language, which counts as different.
                    if (requested.length() > 0 && !Objects.equals(LocaleUtils.getLanguage(manager.context), requested)) {
                        emitter.onNext(Unit.INSTANCE);
                    }
                    return;
                }
        }
    }

    @Override
    public void subscribe(Flow.FlowEmitter emitter) {
        AdvertisingIdProvider provider = (AdvertisingIdProvider) this.d;
        AdvertisingIdProvider.Companion companion = AdvertisingIdProvider.Companion;
        // A status of 0 means the services are available. Any other status becomes an
        // IllegalStateException that carries the library's error string, and no ID lookup is
        // attempted.
        int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(provider.context);
        if (status != 0) {
            emitter.onError(new IllegalStateException(android.support.v4.media.c_2.l("Google Play services error: ")
                    .append(GoogleApiAvailabilityLight.getInstance().getErrorString(status))
                    .toString()));
        } else {
            try {
                // getAdvertisingIdInfo is a blocking call that the library rejects on the main
                // thread, so this subscription has to run on a background thread.
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(provider.context);
                emitter.onSuccess(advertisingIdInfo);
                advertisingIdInfo.toString();
            } catch (Exception e) {
                // The error is delivered only while the subscriber is still attached. After
                // disposal the exception is dropped.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }
    }

    @Override
    public void subscribe(CompletableCreate.Emitter emitter) {
        // The whole sync runs synchronously inside subscribe: each batch is fully downloaded and
        // prepared before the next batch is fetched.
        CampaignSync sync = (CampaignSync) this.d;
        try {
            // Keep going while the next batch has campaigns to prepare or to download.
            for (CampaignSync.Batch batch = sync.batches.next();
                    !(batch.prepareList.isEmpty() && batch.downloadList.isEmpty()); batch = sync.batches.next()) {
                CampaignPreparer preparer = sync.preparer;
                // Screen size is read again for each batch. Orientation becomes 2 when width is
                // greater than height (for example 1920x1080) and 1 otherwise, including a square
                // screen.
                preparer.display.getSize(preparer.screenSize);
                Point size = preparer.screenSize;
                preparer.orientation = size.x > size.y ? 2 : 1;
                Completable[] steps = new Completable[2];
                CampaignDownloader downloader = sync.downloader;
                List<Campaign> toDownload = batch.downloadList;
                Completable download;
                // An empty download list uses the empty completable, so the prepare step in slot 1
                // still runs for the batch.
                if (toDownload.isEmpty()) {
                    download = CompletableEmpty.INSTANCE;
                } else {
                    // Each campaign is passed to CampaignNextHandler as it is emitted, then mapped
                    // to a download completable through DownloadMapper, and all downloads are
                    // merged. On completion ActionAdapter gets the whole list, and errors are
                    // passed to DownloadErrorHandler.
                    ObservableFromIterable source = Observable.fromIterable(toDownload);
                    ResultMapper onNext = new ResultMapper(CampaignNextHandler.INSTANCE, 14);
                    Schedulers.EmptyConsumer emptyConsumer = Schedulers.EMPTY_CONSUMER;
                    Schedulers.EmptyAction emptyAction = Schedulers.EMPTY_ACTION;
                    ObservableDoOnEach peeked = new ObservableDoOnEach<>(source, onNext, emptyConsumer, emptyAction);
                    DownloadMapper downloadMapper = new DownloadMapper(downloader);
                    FunctionAdapter mapper = new FunctionAdapter(downloadMapper, 12);
                    ObservableFlatMapCompletable downloads = new ObservableFlatMapCompletable<>(peeked, mapper);
                    ActionAdapter onComplete = new ActionAdapter(toDownload, 2);
                    CompletablePeek completed = new CompletablePeek(downloads, emptyConsumer, emptyConsumer, onComplete);
                    DownloadErrorHandler errorHandler = DownloadErrorHandler.INSTANCE;
                    ConsumerAdapter onError = new ConsumerAdapter(errorHandler, 15);
                    CompletablePeek failed = new CompletablePeek(completed, emptyConsumer, onError, emptyAction);
                    // OnErrorComplete turns a failed download into normal completion, so
                    // preparation still runs and the loop moves on to the next batch.
                    download = new CompletableOnErrorComplete(failed);
                }
                steps[0] = download;
                CampaignPreparer target = sync.preparer;
                List<Campaign> toPrepare = batch.prepareList;
                PrepareAction prepare = new PrepareAction(target, toPrepare);
                // Preparation is wrapped as an action completable, so it does nothing until the
                // concatenation subscribes to it after the download step.
                steps[1] = new CompletableFromAction(prepare);
                List list = androidx.appcompat.widget.n_2.R(steps);
                // Concatenation keeps the order, downloads first and then preparation, and
                // blockingAwait holds this thread until both finish. An error from preparation is
                // thrown here and ends the loop through the catch block.
                new CompletableConcatIterable(list).blockingAwait();
                sync.preparer.display.dispose();
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // The finally block clears the running flag and completes the emitter on both normal
            // exit and exception, so the subscriber never receives an error from this sync.
            sync.running.set(false);
            emitter.onComplete();
        }
    }

    @Override
    public void onComplete(Task task) {
        Waiter.State state = (Waiter.State) this.d;
        int mode = Defaults.mode;
        // trySetResult sets the result only if the completion is still open, so a second
        // completion is ignored. The outcome of the incoming task is not checked.
        state.completion.trySetResult(null);
    }

    @Override
    public Object apply(Object value) {
        return BannerViewLoader.e((BannerViewLoader) this.d, (Pair) value);
    }

    @Override
    public EventListener create(Call call) {
        // The factory adds nothing of its own. Each call is handed to Util.b together with the
        // captured listener.
        return Util.b((EventListener) this.d, call);
    }

    @Override
    public void finish() {
        cx.a((cx) this.d);
    }

    @Override
    public void invoke() {
        DnsBasedResourceCache.b((DnsBasedResourceCache) this.d);
    }

    @Override
    public void invoke(Object value) {
        // Kind 0 forwards to a_2.I with a b_2 listener. Any other kind treats the value as a
        // Throwable for the rich-media c_2 handler.
        switch (this.c) {
            case 0:
                a_2.I((b_2.a_2) this.d, (b_2) value);
                return;
            default:
                com.smaato.sdk.richmedia.ad.c_2.e((com.smaato.sdk.richmedia.ad.c_2) this.d, (Throwable) value);
                return;
        }
    }

    @Override
    public boolean perform(View view, ViewAction.Callback arguments) {
        // The drag handle's return value becomes the action's handled flag.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.d, view, arguments);
    }

    @Override
    public boolean test(Object value) {
        return InterstitialAdLoaderPlugin.a((InterstitialAdLoaderPlugin) this.d, (AdFormat) value);
    }
}
